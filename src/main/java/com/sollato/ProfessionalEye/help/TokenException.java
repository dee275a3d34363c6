/*
 * IOException carrying an error code and raw response text, from which getMsg pulls the "msg"
 * field when the text is a JSON object.
 */
package com.sollato.ProfessionalEye.help;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class TokenException extends IOException {
    private String code;
    private String response;

    public TokenException(String code,String response) {
        this.code = code;
        this.response = response;
    }


    public String getCode() {
        return code;
    }
    /**
     * Returns an empty string when the response can't be parsed as a JSON object, has no msg key,
     * or reading it fails; parse errors are printed, not thrown.
     */
    public String getMsg(){
        JSONObject errorData = null;
        try {
            errorData = new JSONObject(response);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (errorData != null && errorData.has("msg")) {
            try {
                return errorData.getString("msg");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return "";
    }
}
