/*
 * IOException that carries a raw response string, read back through getResponse, and sets no
 * exception message.
 */
package com.sollato.ProfessionalEye.help;

import java.io.IOException;

public class ResultException extends IOException {
    private String response;

    public ResultException(String response) {
        this.response = response;
    }

    public String getResponse() {
        return response;
    }
}
