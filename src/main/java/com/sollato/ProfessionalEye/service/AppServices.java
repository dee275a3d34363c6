/*
 * Declares the app's HTTP API as a Retrofit interface, with one POST endpoint per method.
 * ServiceFactory.createService turns it into a working client bound to a base URL. Every method
 * except queryVerifyCode and reqLogin sends the session token in a Token header. Methods marked
 * @FormUrlEncoded send their @Field arguments as a form body, and uploadAvatar sends a single
 * multipart part. Each call returns an RxJava2 Observable of BaseEntity, with or without a typed
 * payload, and the request runs only when that Observable is subscribed. Responses go through
 * ServiceFactory's GsonResponseBodyConverter, which errors the stream instead of emitting when the
 * result code is not 0.
 */
package com.sollato.ProfessionalEye.service;

import com.sollato.ProfessionalEye.entity.BannerList;
import com.sollato.ProfessionalEye.entity.BaseEntity;
import com.sollato.ProfessionalEye.entity.Course;
import com.sollato.ProfessionalEye.entity.CourseInfo;
import com.sollato.ProfessionalEye.entity.CourseOrderList;
import com.sollato.ProfessionalEye.entity.CourseSearchList;
import com.sollato.ProfessionalEye.entity.ExtendCode;
import com.sollato.ProfessionalEye.entity.EyeWatchInfo;
import com.sollato.ProfessionalEye.entity.InformList;
import com.sollato.ProfessionalEye.entity.InviteInfo;
import com.sollato.ProfessionalEye.entity.LoginInfo;
import com.sollato.ProfessionalEye.entity.MyCourseList;
import com.sollato.ProfessionalEye.entity.OrderCreate;
import com.sollato.ProfessionalEye.entity.PlayRecord;
import com.sollato.ProfessionalEye.entity.PointList;
import com.sollato.ProfessionalEye.entity.ProductExp;
import com.sollato.ProfessionalEye.entity.RechargeOption;
import com.sollato.ProfessionalEye.entity.RechargeOrderInfo;
import com.sollato.ProfessionalEye.entity.SearchHistoryList;
import com.sollato.ProfessionalEye.entity.UserInfo;
import com.sollato.ProfessionalEye.entity.VersionCheck;

import io.reactivex.Observable;

import okhttp3.MultipartBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/**
 * The paths below have no leading slash, so Retrofit appends each one to the path of the base URL
 * passed to createService.
 */
public interface AppServices {
    //发送验证码
    @POST("sign/vcode")
    @FormUrlEncoded
    Observable<BaseEntity> queryVerifyCode(@Field("mobile") String mobile );

    //登录获取用户信息
    @POST("sign/mobile")
    @FormUrlEncoded
    Observable<BaseEntity<LoginInfo>> reqLogin(@Field("mobile") String mobile, @Field("vcode") String vcode, @Field("is_doctor") int is_doctor);

    //获取用户信息
    @POST("user/info/get")
    Observable<BaseEntity<UserInfo>> queryUserInfo(@Header("Token") String token);

    //上传图片
    @Multipart
    @POST("upload/avatar")
    Observable<BaseEntity> uploadAvatar(@Header("Token") String token, @Part MultipartBody.Part image);

    //设置用户资料
    @POST("user/info/set")
    @FormUrlEncoded
    Observable<BaseEntity> setUserInfo(@Header("Token") String token, @Field("truename") String real_name, @Field("nickname") String nick_name,
                                       @Field("sex") int sex, @Field("birth") String birth, @Field("age") int age);

    //获取课程分类
    @POST("course/types")
    @FormUrlEncoded
    Observable<BaseEntity<Course>> queryCourseTypes(@Header("Token") String token,@Field("get_courses") int gets, @Field("app_bar")int apps);

    //获取搜索列表
    @POST("course/search")
    @FormUrlEncoded
    Observable<BaseEntity<CourseSearchList>> courseSearch(@Header("Token") String token,@Field("page") int page, @Field("limit") int limit,
                                                          @Field("word")  String word);


    //获取课程详情
    @POST("course/info")
    @FormUrlEncoded
    Observable<BaseEntity<CourseInfo>> queryCourseDetails(@Header("Token") String token, @Field("id") int id);

    //获取我的课程列表
    @POST("course/my")
    @FormUrlEncoded
    Observable<BaseEntity<MyCourseList>> myCourse(@Header("Token") String token, @Field("buy_channel") int buy_channel,
                                                  @Field("page") int page , @Field("limit") int limit);

    //获取积分收入
    @POST("point/in")
    Observable<BaseEntity<PointList>> pointIn(@Header("Token") String token);

    //获取积分支出
    @POST("point/out")
    Observable<BaseEntity<PointList>> pointOut(@Header("Token") String token);

    /**
     * Sends only the Token header and no form fields, and the converter parses the reply against
     * the raw BaseEntity type with no typed payload.
     */
    @POST("user/search/delHistory")
    Observable<BaseEntity> delHistory(@Header("Token") String token);

    //获取搜索历史
    @POST("user/search/history")
    Observable<BaseEntity<SearchHistoryList>> searchHistory(@Header("Token") String token);

    /**
     * Token-only request whose payload is parsed into InviteInfo.
     */
    @POST("invite/statistics")
    Observable<BaseEntity<InviteInfo>> inviteData(@Header("Token") String token);

    //获取bannerList
    @POST("banner/list")
    @FormUrlEncoded
    Observable<BaseEntity<BannerList>> queryBannerList(@Header("Token") String token, @Field("position") int positions);

    //获取当前版本信息
    @POST("version/query")
    @FormUrlEncoded
    Observable<BaseEntity<VersionCheck>> versionCheck(@Header("Token") String token, @Field("platform") int platform, @Field("version") String version);

    /**
     * Shares the CourseOrderList payload type with userCustomOrderCourse, though the two call
     * different paths.
     */
    @POST("user/order/course")
    Observable<BaseEntity<CourseOrderList>> userOrderCourse(@Header("Token") String token);

    /**
     * Same payload type as userOrderCourse, read from the course/formulates path instead.
     */
    @POST("course/formulates")
    Observable<BaseEntity<CourseOrderList>> userCustomOrderCourse(@Header("Token") String token);

    //课程购买
    @POST("course/buy")
    @FormUrlEncoded
    Observable<BaseEntity> courseBuy(@Header("Token") String token,@Field("course_id") int course_id, @Field("share_user_id") int share_user_id);

    @FormUrlEncoded
    @POST("user/scan/extendcode")
    Observable<BaseEntity<ExtendCode>> getExtendCode(@Header("Token") String token,@Field("id") String id);

    /**
     * Token-only request whose payload is parsed into RechargeOrderInfo.
     */
    @POST("user/order/recharge")
    Observable<BaseEntity<RechargeOrderInfo>> userOrderRecharge(@Header("Token") String token);

    /**
     * Carries no field that names what is bought, only the token, and returns an untyped
     * BaseEntity.
     */
    @POST("user/vip/buy")
    Observable<BaseEntity> vipBuy(@Header("Token") String token);

    /**
     * Token-only request whose list comes back in an untyped BaseEntity.
     */
    @POST("vision/screen/list")
    Observable<BaseEntity> visionList(@Header("Token") String token);

    /**
     * The whole screening result travels in the single data field as one string, so the caller
     * must serialize it first; vision is formatted with String.valueOf, so 1.0 is sent as "1.0".
     */
    @FormUrlEncoded
    @POST("vision/screen/submit")
    Observable<BaseEntity> visionScreenSubmit(@Header("Token") String token,@Field("data") String lists, @Field("vision") double vision);

    /**
     * Token-only request with an untyped BaseEntity result.
     */
    @POST("questionnaire/list")
    Observable<BaseEntity> questionnaireList(@Header("Token") String token);

    /**
     * The three acuity values are sent as decimal strings, so 0.8 becomes "0.8", alongside the int
     * type.
     */
    @FormUrlEncoded
    @POST("vision/submit")
    Observable<BaseEntity> visionSubmit(@Header("Token") String token,
                                        @Field("left")double left, @Field("right") double right,@Field("both") double both, @Field("type") int type);

    /**
     * Token-only request whose payload is parsed into InformList.
     */
    @POST("article/list")
    Observable<BaseEntity<InformList>> queryInformList(@Header("Token")String token);

    /**
     * Uses the same int platform field as versionCheck to select the options returned.
     */
    @FormUrlEncoded
    @POST("recharge/options")
    Observable<BaseEntity<RechargeOption>> getRechargeOption(@Header("Token")String token,@Field("platform")int platform);

    //充值下单
    @FormUrlEncoded
    @POST("recharge/wechat/order")
    Observable<BaseEntity<OrderCreate>> createWXOrder(@Header("Token")String token, @Field("recharge_id")int rechargeId, @Field("scene")int scene);

    //课程播放记录信息

    @FormUrlEncoded
    @POST("course/record/write")
    Observable<BaseEntity> writePlayRecord(@Header("Token")String token, @Field("course_id")int course_id, @Field("progress")int progress, @Field("seconds")int seconds, @Field("index")int index);

    //课程播放记录列表
    @POST("course/record/logs")
    Observable<BaseEntity<PlayRecord>> queryPlayRecord(@Header("Token")String token);

    /**
     * The date string is sent exactly as given, and no format is checked on the client.
     */
    @FormUrlEncoded
    @POST("vision/eyelog/statistics")
    Observable<BaseEntity<EyeWatchInfo>> eyeWatchStatistics(@Header("Token")String token, @Field("date")String date);

    /**
     * Reports a whole number of seconds, so callers must round any fractional duration before
     * calling.
     */
    @FormUrlEncoded
    @POST("vision/eyelog/submit")
    Observable<BaseEntity> eyeWatchSubmit(@Header("Token")String token, @Field("seconds")int seconds);

    /**
     * Token-only request whose payload is parsed into ProductExp.
     */
    @POST("article/intro_v2")
    Observable<BaseEntity<ProductExp>> queryProductExp(@Header("Token")String token);

}
