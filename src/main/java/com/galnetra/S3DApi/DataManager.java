/*
 * Parses server JSON and stores calibration values in the runIdentifier preferences that
 * CheckRenderType also reads. parseNetUserParamsData handles a State/Data payload whose values are
 * numeric strings. parse3DConnectData handles an adjust object, which may also carry
 * userRenderType, plus para and words objects that it passes to native code with file paths in the
 * app's files directory. Both return false for null or empty input and when their required section
 * is missing.
 */
package com.galnetra.S3DApi;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONException;
import org.json.JSONObject;

public class DataManager {
    /**
     * Returns true when State is not "true", in which case nothing is stored.
     */
    public static boolean parseNetUserParamsData(Context context,String data) {
        if(data == null || data.isEmpty() || data.equals("")){
            S3DLog.e("Netwrok user params are empty,Maybe the network is not connected...");
            return false;
        }
        try {
            JSONObject json = new JSONObject(data);
            // optString gives an empty string for a missing State, so an absent key also skips
            // storing.
            if(json.optString("State").equals("true")){//存储
                JSONObject dataObject = json.getJSONObject("Data");
                // Only Rotate and Move decide between storing and returning false.
                if( dataObject.has("Rotate") && dataObject.has("Move")){
                    // All six fields must hold numeric strings. A missing or non-numeric one
                    // throws NumberFormatException, caught below, and nothing is stored.
                    float userRotate = Float.valueOf(dataObject.optString("Rotate"));
                    float userMove = Float.valueOf(dataObject.optString("Move"));
                    float userWpFix = Float.valueOf(dataObject.optString("WpFix"));
                    float userDFix = Float.valueOf(dataObject.optString("DFix"));
                    int userMoIndex = Integer.valueOf(dataObject.optString("MIndex"));
                    int time = Integer.valueOf(dataObject.optString("Time"));

                    SharedPreferences sp = context.getSharedPreferences("runIdentifier",Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = sp.edit();
                    editor.putFloat("userRotate",userRotate);
                    editor.putFloat("userMove",userMove);
                    editor.putFloat("userWpFix",userWpFix);
                    editor.putFloat("userDFix",userDFix);
                    // MIndex is stored under moIndex and Time under userParamsTime; the float keys
                    // match the ones parse3DConnectData writes.
                    editor.putInt("moIndex",userMoIndex);
                    editor.putInt("userParamsTime",time);
                    editor.commit();
                    editor.apply();
                }else{
                    S3DLog.e("Network json no params.");
                    return false;
                }
            }
        } catch (JSONException | NumberFormatException e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * Expects top-level adjust, para and words objects, with the adjust values given as numeric
     * strings.
     */
    public static boolean parse3DConnectData(Context context,String data) {
        if(data == null || data.isEmpty() || data.equals("")){
            S3DLog.e("data json is empty...");
            return false;
        }

        try {
            JSONObject json = new JSONObject(data);
            if(json.has("adjust")){//存储
                JSONObject adjustObject = json.getJSONObject("adjust");
                float userRotate = Float.valueOf(adjustObject.optString("userRotate"));
                float userMove = Float.valueOf(adjustObject.optString("userMove"));
                float userWpFix = Float.valueOf(adjustObject.optString("userWpFix"));
                float userDFix = Float.valueOf(adjustObject.optString("userDFix"));
                int userMoIndex = Integer.valueOf(adjustObject.optString("moIndex"));
                // Without userRenderType, -1 is written, which CheckRenderType.start reads as
                // unset and so runs the render check again; a value of 2 is stored as 2.
                int renderType = -1;
                if(adjustObject.has("userRenderType")) {
                    renderType = Integer.valueOf(adjustObject.optString("userRenderType"));
                }

                SharedPreferences sp = context.getSharedPreferences("runIdentifier",Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sp.edit();
                editor.putFloat("userRotate",userRotate);
                editor.putFloat("userMove",userMove);
                editor.putFloat("userWpFix",userWpFix);
                editor.putFloat("userDFix",userDFix);
                editor.putInt("moIndex",userMoIndex);
                editor.putInt("userRenderType",renderType);
                editor.commit();
                editor.apply();
            }else{
                // A payload without adjust returns false before anything is written.
                return false;
            }
            // A missing para throws JSONException, caught below, after the adjust values are
            // already committed; words is then not processed.
            JSONObject paraObject = json.getJSONObject("para");
            String paraState = paraObject.optString("State");
            String filePath = context.getFilesDir().toString();
            if(paraState.equals("true")){//存储
                // The whole para object, its State field included, is serialized and passed with
                // the target path filesDir/para.json.
                String paraJson = paraObject.toString();
                S3DParamJni.nativeSet3DData(filePath + "/para.json",paraJson);
            }

            JSONObject wordsObject = json.getJSONObject("words");
            String wordsState = wordsObject.optString("State");
            // Words follow the same rule as para, regardless of para's own State.
            if(wordsState.equals("true")){//存储
                String wordsJson = wordsObject.toString();
                S3DParamJni.nativeSet3DData(filePath + "/words.json",wordsJson);
            }
        } catch (JSONException | NumberFormatException e) {
            e.printStackTrace();
        }

        return true;
    }
}
