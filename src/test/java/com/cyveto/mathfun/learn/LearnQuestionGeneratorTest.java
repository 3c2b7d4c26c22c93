/*
 * Checks LearnQuestionGenerator for every listed skill at levels 1 to 5. Each returned map, from
 * question text to answer text, must hold at least two entries, and each answer must be digits and
 * dots. Each answer must also equal the value that worked computes back from the question. A few
 * hand-picked entries and sizes pin down exact output, as do the empty maps for an unknown skill
 * or level 6.
 */
package com.cyveto.mathfun.learn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.math.BigDecimal;
import java.math.MathContext;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LearnQuestionGeneratorTest {

    /**
     * LessonTest reuses this list to run every skill through its solution screen.
     */
    static final String[] SKILLS = {"mul1119", "samebase", "samesecbase", "diffsecbase", "diffbase",
            "diffbasessb", "diffbasedsb", "onelinemul", "threetricks", "sqend5", "mulendsum10", "numend5",
            "sq50", "sq100", "sq200", "cubes100", "cubes200", "sqrootper", "cuberootper"};

    /** Works a question out as the screen shows it: "a × b", "a²", "a³", "√n" or "∛n". */
    static BigDecimal worked(String question) {
        if (question.contains("\u00d7")) {
            // The separator includes its spaces, so "12 × 11" splits into "12" and "11", giving
            // 132.
            String[] parts = question.split(" \u00d7 ");
            return new BigDecimal(parts[0].trim()).multiply(new BigDecimal(parts[1].trim()));
        }
        if (question.endsWith("\u00b2")) {
            return new BigDecimal(question.substring(0, question.length() - 1)).pow(2);
        }
        if (question.endsWith("\u00b3")) {
            return new BigDecimal(question.substring(0, question.length() - 1)).pow(3);
        }
        // Dropping the leading root sign leaves the radicand, e.g. "√2025" gives 2025.
        double n = Double.parseDouble(question.substring(1));
        double root = question.startsWith("\u221a") ? Math.sqrt(n) : Math.cbrt(n);
        // The root is rounded to the nearest whole number, so √2025 gives 45.
        return new BigDecimal(Math.round(root));
    }

    @Test
    public void everySkillAndLevelAsksTypeableQuestionsWithRightAnswers() {
        for (String skill : SKILLS) {
            for (int level = 1; level <= 5; level++) {
                Map<String, String> questions = LearnQuestionGenerator.questionGenerator(skill, level);
                assertTrue(skill + " level " + level + " has " + questions.size() + " questions",
                        questions.size() >= 2);
                for (Map.Entry<String, String> q : questions.entrySet()) {
                    String where = skill + " level " + level + ": " + q.getKey() + " = " + q.getValue();
                    assertTrue(where, q.getValue().matches("[0-9.]+"));
                    // compareTo ignores scale, so "3025" and "3025.0" count as equal where equals
                    // would not.
                    assertEquals(where, 0, worked(q.getKey()).compareTo(new BigDecimal(q.getValue())));
                }
            }
        }
    }

    @Test
    public void handWorkedExamples() {
        assertEquals("132", LearnQuestionGenerator.mul1119(1).get("12 \u00d7 11"));
        assertEquals(6, LearnQuestionGenerator.mul1119(1).size());
        assertEquals("3025", LearnQuestionGenerator.questionGenerator("sqend5", 1).get("55\u00b2"));
        // An unknown skill and a level above 5 both give empty maps rather than null or an
        // exception.
        assertTrue(LearnQuestionGenerator.questionGenerator("unknown", 1).isEmpty());
        assertTrue(LearnQuestionGenerator.mul1119(6).isEmpty());
        // 243 is 3 to the 5th, so its cube is 3 to the 15th, 14348907.
        assertEquals("14348907", LearnQuestionGenerator.cubes200(5).get("243\u00b3"));
        assertEquals(36, LearnQuestionGenerator.cubes200(5).size());
    }
}
