/*
 * Exposes a private int score through getScore; the score starts at 0.
 */
package com.sylevo.cp365.model;

public class ScoreHolder {

    private int score;


    public int getScore() {
        return score;
    }
}
