package com.sollato.ProfessionalEye.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * One sight-check question: its title, its options, the right answers, and what the user picked.
 * Serialized with the answers in vision/screen/submit.
 */
public class Question {
    private String qTitle;
    private List<String> qOption;
    private List<String> qAnswer;
    private List<String> user_answer = new ArrayList<>();

    public String getqTitle() {
        return qTitle;
    }

    public void setqTitle(String qTitle) {
        this.qTitle = qTitle;
    }

    public List<String> getqOption() {
        return qOption;
    }

    public void setqOption(List<String> qOption) {
        this.qOption = qOption;
    }

    public List<String> getqAnswer() {
        return qAnswer;
    }

    public void setqAnswer(List<String> qAnswer) {
        this.qAnswer = qAnswer;
    }

    public List<String> getUser_answer() {
        return user_answer;
    }

    public void setUser_answer(List<String> user_answer) {
        this.user_answer = user_answer;
    }

    /**
     * A check-box click: adds the option to the user's answers, or takes it out when it is already
     * there (the box was unchecked).
     */
    public void setMultiAnswer(String answer) {
        if (!user_answer.remove(answer)) {
            user_answer.add(answer);
        }
    }
}
