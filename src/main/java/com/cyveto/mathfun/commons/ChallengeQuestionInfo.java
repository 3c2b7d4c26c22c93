package com.cyveto.mathfun.commons;

import java.io.Serializable;

/**
 * One question of a challenge: the module it comes from (caller), its level, the question as
 * shown and its answer. The challenge menus pass lists of these to ChallengeTestActivity in an
 * Intent, so it is Serializable.
 */
public class ChallengeQuestionInfo implements Serializable {

    private String caller;
    private String level;
    private String question;
    private String answer;

    /**
     * The fields are set only here and there are no setters, so an instance never changes after it
     * is built. Null arguments are stored as given.
     */
    public ChallengeQuestionInfo(String caller, String level, String question, String answer)
    {
        this.caller=caller;
        this.level=level;
        this.question=question;
        this.answer=answer;
    }

    public String getCaller()
    {
        return caller;
    }

    public String getQuestion()
    {
        return question;
    }

    public String getAnswer()
    {
        return answer;
    }
}
