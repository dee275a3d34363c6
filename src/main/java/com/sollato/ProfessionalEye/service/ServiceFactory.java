/*
 * Builds the Retrofit client for AppServices. getInstance stores the given Context in a static
 * field and creates the singleton the first time it is called, so it must run before
 * createService, because the network interceptor is built from that stored Context. Each
 * createService call builds a new OkHttpClient and Retrofit instance with a 15-second connect and
 * write timeout, body-level logging, the custom converter and the RxJava2 call adapter. The
 * converter reads each body and lets only result code 0 reach Gson; other codes become exceptions
 * that error the Observable. getSSLSocketFactory separately builds a TLS socket factory that
 * trusts only certificates loaded from raw resources.
 */
package com.sollato.ProfessionalEye.service;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sollato.ProfessionalEye.help.NetworkInterceptor;
import com.sollato.ProfessionalEye.help.ResultException;
import com.sollato.ProfessionalEye.help.TokenException;
import com.sollato.ProfessionalEye.util.TLog;
import com.sollato.ProfessionalEye.util.Utils;

import java.io.IOException;
import java.io.InputStream;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.CertificateFactory;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

import org.json.JSONException;

import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public class ServiceFactory {
    private static ServiceFactory instance;

    /**
     * Timeout in seconds, used for both the connect and write limits.
     */
    private static final long DEFAULT_TIMEOUT = 15;
    private final Gson mGsonDateFormat = new GsonBuilder().setDateFormat("yyyy-MM-dd hh:mm:ss").create();
    private static Context mContext = null;

    /**
     * The Context is replaced on every call, even after the singleton exists, so later clients use
     * the most recent Context passed in.
     */
    public static ServiceFactory getInstance(Context context) {
        mContext = context;
        if (instance == null) {
            synchronized (ServiceFactory.class) {
                instance = new ServiceFactory();
            }
        }
        return instance;
    }

    /**
     * The url must end in "/" or Retrofit rejects it, and each call creates a new HTTP client
     * rather than reusing one.
     */
    public AppServices createService(String url) {
        Retrofit.Builder builder = new Retrofit
                .Builder()
                .baseUrl(url)
                .client(getOkHttpClient())
                .addConverterFactory(ResponseConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())//使用RxJava作为回调适配器
                ;

        return builder.build().create(AppServices.class);
    }

    /**
     * One logger instance is shared by every client this factory builds, and it writes to Logcat
     * only while TLog.isLogEnable is set.
     */
    HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(
            new HttpLoggingInterceptor.Logger() {
                @Override
                public void log(String message) {
                    if (TLog.isLogEnable)
                        Log.i("RetrofitLog", "retrofitBack ======================= " + message);
                    if (message.contains("timeout")) {
                        try {
                            throw new TokenException(
                                    String.valueOf(500)
                                    , "{\n" +
                                    "    \"msg\": \"连接超时\",\n" +
                                    "    \"code\": \"500\"\n" +
                                    "}");
                        } catch (TokenException e) {
                        }

                    }

                }
            });


    private OkHttpClient getOkHttpClient() {
        // BODY level logs request and response headers and full bodies.
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // No read timeout is set, so OkHttp's default read timeout applies.
        builder.connectTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS);
        builder.writeTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS);
        builder.addInterceptor(loggingInterceptor);
        // The network interceptor runs for each actual network exchange, after the
        // application-level logging interceptor added above.
        builder.addNetworkInterceptor(new NetworkInterceptor(mContext));

        return builder.build();
    }

    public static class ResponseConverterFactory extends Converter.Factory {

        public static ResponseConverterFactory create() {
            // This uses a plain Gson, not the date-formatting instance held by the factory.
            return create(new Gson());
        }

        public static ResponseConverterFactory create(Gson gson) {
            return new ResponseConverterFactory(gson);
        }

        private final Gson gson;

        private ResponseConverterFactory(Gson gson) {
            if (gson == null) throw new NullPointerException("gson == null");
            this.gson = gson;
        }

        @Override
        public Converter<ResponseBody, ?> responseBodyConverter(Type type,
                                                                Annotation[] annotations,
                                                                Retrofit retrofit) {
            // Every response type gets the same result-code-checking converter, whatever the
            // method's annotations are.
            return new GsonResponseBodyConverter<>(gson, type);
        }

        @Override
        public Converter<?, RequestBody> requestBodyConverter(Type type,
                                                              Annotation[] parameterAnnotations,
                                                              Annotation[] methodAnnotations,
                                                              Retrofit retrofit) {
            return new GsonResponseBodyConverter<>(gson, type);
        }
    }

    public static class GsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {
        private final Gson gson;
        private final Type type;


        public GsonResponseBodyConverter(Gson gson, Type type) {
            this.gson = gson;
            this.type = type;
        }

        @Override
        public T convert(ResponseBody value) throws IOException {
            // string() reads the whole body into memory and closes it, so the body cannot be read
            // a second time.
            String response = value.string();
            // Defaulting to 0 means a body that Utils.getResult cannot parse as JSON is still
            // handed to Gson as a success.
            int result = 0;
            try {
                result = Utils.getResult(response);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (result == 0) {
                return gson.fromJson(response, type);
            } else if (result == 1) {
                // A result of 1 becomes a TokenException with code "401" that carries the raw
                // body, and it reaches the subscriber as an error.
                throw new TokenException("401"
                        , response);
            } else {
                // Any other result, such as 2 or -1, fails with a ResultException holding the raw
                // body.
                throw new ResultException(response);
            }

        }
    }

    /**
     * Throws on a null context, and returns null instead of throwing when any later step fails.
     */
    protected SSLSocketFactory getSSLSocketFactory(Context context, int[] certificates) {
        if (context == null) {
            throw new NullPointerException("context == null");
        }
        try {
            //CertificateFactory用来证书生成
            CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509");

            // * Create a KeyStore containing our trusted CAs
            // * 创建一个证书库，并将证书导入到证书库


            KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
            // Loading with null creates an empty keystore, which is required before entries can be
            // added.
            keyStore.load(null, null);

            for (int i = 0; i < certificates.length; i++) {
                InputStream certificate =
                        context.getResources().openRawResource(certificates[i]);
                // Each certificate's alias is its array index, so they are stored as "0", "1" and
                // so on.
                keyStore.setCertificateEntry(String.valueOf(i), certificateFactory.generateCertificate(certificate));

                if (certificate != null) {
                    certificate.close();
                }
            }
            // * Create a TrustManager that trusts the CAs in our KeyStore
            // * 创建一个TrustManager，仅把Certificate 加入到TrustManager中


            String tmfAlgorithm = TrustManagerFactory.getDefaultAlgorithm();
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(tmfAlgorithm);
            // The trust managers accept only chains that lead to the certificates loaded above.
            trustManagerFactory.init(keyStore);

            // * Create an SSL context that uses our TrustManager
            // * 创建一个SSlContext ，使用刚才创建的TrustManager,
            // , 用来产生一个SSLSocketFactory

            SSLContext sslContext = SSLContext.getInstance("TLS");
            // Passing null key managers means no client certificate is presented.
            sslContext.init(null, trustManagerFactory.getTrustManagers(), new SecureRandom());
            return sslContext.getSocketFactory();
        } catch (Exception e) {
            return null;
        }
    }
}
