/*
 * Builds sets of mental-arithmetic drill questions. Each set is a map from a question string, such
 * as "103 × 98", "35²" or "√2809", to its answer written as a decimal integer. questionGenerator
 * picks one of the static generators by a string key and passes the level through. Each generator
 * turns the level, 1 to 5, into number ranges with a switch and then loops over those ranges to
 * emit questions. Several generators also set a sign code that chooses which above-base and
 * below-base product forms to emit. No state is shared: every call builds and returns a new
 * HashMap, so the calls can come in any order.
 */
package com.cyveto.mathfun.learn;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

/**
 * Has only static methods and no fields, so callers use it without creating an instance.
 */
public class LearnQuestionGenerator {

    /**
     * Dispatches on caller to the generator with the same name and passes levelcoin on as its
     * level. The case labels must match exactly, including letter case. A caller that matches no
     * case gets the empty HashMap made at the start. A null caller makes the string switch throw
     * NullPointerException. The casts to HashMap succeed because every generator here creates and
     * returns a HashMap.
     */
    public static Map<String,String> questionGenerator(String caller, int levelcoin){

        HashMap<String,String> questionmap = new HashMap<>();

        switch(caller) {
            case "mul1119":
                questionmap = (HashMap<String,String>) mul1119(levelcoin);
                break;
            case "samebase":
                questionmap = (HashMap<String,String>) samebase(levelcoin);
                break;
            case "samesecbase":
                questionmap = (HashMap<String,String>) samesecbase(levelcoin);
                break;
            case "diffsecbase":
                questionmap = (HashMap<String,String>) diffsecbase(levelcoin);
                break;
            case "diffbase":
                questionmap = (HashMap<String,String>) diffbase(levelcoin);
                break;
            case "diffbasessb":
                questionmap = (HashMap<String,String>) diffbasessb(levelcoin);
                break;
            case "diffbasedsb":
                questionmap = (HashMap<String,String>) diffbasedsb(levelcoin);
                break;
            case "onelinemul":
                questionmap = (HashMap<String,String>) onelinemul(levelcoin);
                break;
            case "threetricks":
                questionmap = (HashMap<String,String>) threetricks(levelcoin);
                break;
            case "sqend5":
                questionmap = (HashMap<String,String>) sqend5(levelcoin);
                break;
            case "mulendsum10":
                questionmap = (HashMap<String,String>) mulendsum10(levelcoin);
                break;
            case "numend5":
                questionmap = (HashMap<String,String>) numend5(levelcoin);
                break;
            case "sq50":
                questionmap = (HashMap<String,String>) sq50(levelcoin);
                break;
            case "sq100":
                questionmap = (HashMap<String,String>) sq100(levelcoin);
                break;
            case "sq200":
                questionmap = (HashMap<String,String>) sq200(levelcoin);
                break;
            case "cubes100":
                questionmap = (HashMap<String,String>) cubes100(levelcoin);
                break;
            case "cubes200":
                questionmap = (HashMap<String,String>) cubes200(levelcoin);
                break;
            case "sqrootper":
                questionmap = (HashMap<String,String>) sqrootper(levelcoin);
                break;
            case "cuberootper":
                questionmap = (HashMap<String,String>) cuberootper(levelcoin);
                break;
        }
        // HashMap does not define an iteration order, so any caller that needs the questions in a
        // fixed sequence has to impose one itself.
        return questionmap;
    }

    /**
     * Builds products of two different numbers from a range in the teens: 11 to 13 at level 1, 11
     * to 15, 11 to 17 and 14 to 17 at levels 2 to 4, and 14 to 19 at level 5. A level outside 1 to
     * 5 leaves both bounds at 0. The only pair is then 0 and 0, which the i != j test skips, so
     * the map comes back empty.
     */
    public static Map<String,String> mul1119(int level){
        HashMap<String,String> questionmap = new HashMap<>();
        int start1 = 0, end1 = 0;


        switch(level) {
            case 1:
                start1 = 11;
                end1 = 13;
                break;
            case 2:
                start1 = 11;
                end1 = 15;
                break;
            case 3:
                start1 = 11;
                end1 = 17;
                break;
            case 4:
                start1 = 14;
                end1 = 17;
                break;
            case 5:
                start1 = 14;
                end1 = 19;
                break;

        }

        // The full square grid visits each unordered pair twice, once as j × i and once as i × j,
        // and keeps both. Level 1, with three numbers, therefore yields six questions, such as "12
        // × 11" with answer "132".
        for(int i=start1;i<=end1;i++)
            for(int j=start1;j<=end1;j++){
                if(i != j) {
                    String question = j + " \u00d7 " + i;
                    questionmap.put(question, String.valueOf(j * i));
                }
            }
        return questionmap;
    }

    /**
     * Builds products of two numbers near the same base, asked both near 100 and near 1000. The
     * switch picks the offset range and a sign code. Code 1 means both factors are above the base
     * (level 1) or both below it (level 2, through negative offsets). Code 2 means one factor is
     * above and one below. Code 3 emits four mixed forms with offsets 1 to 9. Code 4 emits the
     * same forms with offsets 11 to 19, plus a cross against offsets 1 to 9. Any other level
     * leaves sign at 0, so no block runs and the map is empty.
     */
    public static Map<String,String> samebase(int level){
        HashMap<String,String> questionmap = new HashMap<>();
        int base1=0,start1 = 0, end1 = 0 ,sign = 0;
        // base2 is fixed at 1000 at every level. start2 and end2 stay 0 except at level 5, where
        // only the sign-4 cross block reads them.
        int base2 = 1000,start2 = 0, end2 = 0;


        switch(level) {
            case 1:
                base1 = 100;
                start1 = 1;
                end1 = 9;
                sign = 1;
                break;
            case 2:
                base1 = 100;
                start1 = -9;
                end1 = -1;
                sign = 1;
                break;

            case 3:
                base1 = 100;
                start1 = 1;
                end1 = 5;
                sign = 2;
                break;

            case 4:
                base1 = 100;
                start1 = 1;
                end1 = 9;
                sign = 3;
                break;

            case 5:
                base1 = 100;
                start1 = 11;
                end1 = 19;
                start2 = 1;
                end2 =9;
                sign = 4;
                break;


        }


        // j starts above i, so each pair appears once with the larger offset on the left. At level
        // 1, i = 2 and j = 5 give "105 × 102" = 10710 and "1005 × 1002" = 1007010. At level 2 the
        // same code with i = -8 and j = -5 gives numbers below the base, such as 95 × 92.
        if(sign == 1)
            for(int i=start1;i<=end1;i++)
                for(int j=i+1;j<=end1;j++){
                    if(i != j) {

                        // The left operand is added as int before it meets the string. The right
                        // operand needs its parentheses: without them, 100 and the offset would be
                        // joined as text, giving "1002" instead of 102.
                        String question = base1+j + " \u00d7 " + (base1+i);
                        questionmap.put(question, String.valueOf((base1+j) * (base1+i)));

                        question = base2+j + " \u00d7 " + (base2+i);
                        questionmap.put(question, String.valueOf((base2+j) * (base2+i)));
                    }
                }

        // Runs the full 5 by 5 grid with one factor j above the base and the other i below it. For
        // example, j = 3 and i = 2 give "103 × 98" = 10094 and "1003 × 998" = 1000994.
        if(sign == 2)
            for(int i=start1;i<=end1;i++)
                for(int j=start1;j<=end1;j++){

                    String question = base1+j + " \u00d7 " + (base1-i);
                    questionmap.put(question, String.valueOf((base1+j) * (base1-i)));

                    question = base2+j + " \u00d7 " + (base2-i);
                    questionmap.put(question, String.valueOf((base2+j) * (base2-i)));
                }


        // For each pair with i below j, emits four forms per base: both factors above, both below,
        // the larger offset above with the smaller below, and the smaller above with the larger
        // below. Level 5 reuses this with offsets 11 to 19, so i = 12 and j = 13 near 100 give 113
        // × 112, 88 × 87, 113 × 88 and 112 × 87.
        if(sign == 3 || sign == 4)
            for(int i=start1;i<=end1;i++)
                for(int j=i+1;j<=end1;j++){
                    if(i == j && i == 10 && j == 10){

                        String question = base1+j + " \u00d7 " + (base1-i);
                        questionmap.put(question, String.valueOf((base1+j) * (base1-i)));

                        question = base2+j + " \u00d7 " + (base2-i);
                        questionmap.put(question, String.valueOf((base2+j) * (base2-i)));
                    }
                    else {

                        String question = base1+j + " \u00d7 " + (base1+i);
                        questionmap.put(question, String.valueOf((base1+j) * (base1+i)));

                        question = base1-i + " \u00d7 " + (base1-j);
                        questionmap.put(question, String.valueOf((base1-i) * (base1-j)));

                        question = base1+j + " \u00d7 " + (base1-i);
                        questionmap.put(question, String.valueOf((base1+j) * (base1-i)));

                        question = base1+i + " \u00d7 " + (base1-j);
                        questionmap.put(question, String.valueOf((base1+i) * (base1-j)));

                        question = base2+j + " \u00d7 " + (base2+i);
                        questionmap.put(question, String.valueOf((base2+j) * (base2+i)));

                        question = base2-i + " \u00d7 " + (base2-j);
                        questionmap.put(question, String.valueOf((base2-i) * (base2-j)));

                        question = base2+j + " \u00d7 " + (base2-i);
                        questionmap.put(question, String.valueOf((base2+j) * (base2-i)));

                        question = base2+i + " \u00d7 " + (base2-j);
                        questionmap.put(question, String.valueOf((base2+i) * (base2-j)));
                    }
                }

        // Runs only at level 5 and crosses an offset from 11 to 19 with one from 1 to 9. For
        // example, i = 12 and j = 3 give 103 × 112 = 11536, 88 × 97 = 8536, 103 × 88 = 9064 and
        // 112 × 97 = 10864, and then the same four forms around 1000.
        if(sign == 4)
            for(int i=start1;i<=end1;i++)
                for(int j=start2;j<=end2;j++){
                    if(i != j) {

                        String question = base1+j + " \u00d7 " + (base1+i);
                        questionmap.put(question, String.valueOf((base1+j) * (base1+i)));

                        question = base1-i + " \u00d7 " + (base1-j);
                        questionmap.put(question, String.valueOf((base1-i) * (base1-j)));

                        question = base1+j + " \u00d7 " + (base1-i);
                        questionmap.put(question, String.valueOf((base1+j) * (base1-i)));

                        question = base1+i + " \u00d7 " + (base1-j);
                        questionmap.put(question, String.valueOf((base1+i) * (base1-j)));

                        question = base2+j + " \u00d7 " + (base2+i);
                        questionmap.put(question, String.valueOf((base2+j) * (base2+i)));

                        question = base2-i + " \u00d7 " + (base2-j);
                        questionmap.put(question, String.valueOf((base2-i) * (base2-j)));

                        question = base2+j + " \u00d7 " + (base2-i);
                        questionmap.put(question, String.valueOf((base2+j) * (base2-i)));

                        question = base2+i + " \u00d7 " + (base2-j);
                        questionmap.put(question, String.valueOf((base2+i) * (base2-j)));
                    }
                    else {

                        String question = base1+j + " \u00d7 " + (base1-i);
                        questionmap.put(question, String.valueOf((base1+j) * (base1-i)));

                        question = base2+j + " \u00d7 " + (base2-i);
                        questionmap.put(question, String.valueOf((base2+j) * (base2-i)));
                    }
                }

        return questionmap;
    }

    /**
     * Uses the same ranges, sign codes and product forms as samebase, but every base is scaled by
     * k = 2, 3 and 4. Both factors therefore share a leading digit, near 200, 300 or 400, or near
     * 2000, 3000 or 4000. A level outside 1 to 5 leaves sign at 0 and gives an empty map.
     */
    public static Map<String,String> samesecbase(int level){
        HashMap<String,String> questionmap = new HashMap<>();
        int base1=0,start1 = 0, end1 = 0 ,sign = 0;
        int base2 = 1000,start2 = 0, end2 = 0;

        switch(level) {
            case 1:
                base1 = 100;
                start1 = 1;
                end1 = 9;
                sign = 1;
                break;
            case 2:
                base1 = 100;
                start1 = -9;
                end1 = -1;
                sign = 1;
                break;

            case 3:
                base1 = 100;
                start1 = 1;
                end1 = 5;
                sign = 2;
                break;

            case 4:
                base1 = 100;
                start1 = 1;
                end1 = 9;
                sign = 3;
                break;

            case 5:
                base1 = 100;
                start1 = 11;
                end1 = 19;
                start2 = 1;
                end2 =9;
                sign = 4;
                break;
        }


            // The k loop repeats every sign block once per scaled base, and the results for all
            // three k values go into the same map.
            for(int k=2;k<=4;k++) {
                if (sign == 1)
                    for (int i = start1; i <= end1; i++)
                        for (int j = i + 1; j <= end1; j++) {
                            if (i != j) {

                                // k * base1+j groups as (k * base1) + j by precedence, so k = 3, i
                                // = 1 and j = 2 at level 1 give "302 × 301" = 90902.
                                String question = k * base1+j + " \u00d7 " + (k * base1 + i);
                                questionmap.put(question, String.valueOf((k * base1+j) * (k * base1 + i)));

                                question = k * base2+j + " \u00d7 " + (k * base2 + i);
                                questionmap.put(question, String.valueOf((k * base2+j) * (k * base2 + i)));
                            }
                        }

                if (sign == 2)
                    for (int i = start1; i <= end1; i++)
                        for (int j = start1; j <= end1; j++) {

                            // At level 3 one factor is j above the scaled base and the other is i
                            // below it. For example, k = 2, j = 4 and i = 1 give 204 × 199 =
                            // 40596.
                            String question = k * base1+j + " \u00d7 " + (k * base1-i);
                            questionmap.put(question, String.valueOf((k * base1+j) * (k * base1 - i)));

                            question = k * base2+j + " \u00d7 " + (k * base2 - i);
                            questionmap.put(question, String.valueOf((k * base2+j) * (k * base2-i)));
                        }


                // Emits the four forms per pair, with i below j, as in samebase but around k
                // hundred and k thousand. The largest product, 4019 × 4018 at level 5 with k = 4,
                // is about 16 million and fits in an int.
                if (sign == 3 || sign == 4)
                    for (int i = start1; i <= end1; i++)
                        for (int j = i + 1; j <= end1; j++) {
                            if (i == j && i == 10 && j == 10) {

                                String question = k * base1+j + " \u00d7 " + (k * base1 - i);
                                questionmap.put(question, String.valueOf((k * base1+j) * (k * base1 - i)));

                                question = k * base2+j + " \u00d7 " + (k * base2 - i);
                                questionmap.put(question, String.valueOf((k * base2+j) * (k * base2 - i)));
                            } else {

                                String question = k * base1+j + " \u00d7 " + (k * base1 + i);
                                questionmap.put(question, String.valueOf((k * base1+j) * (k * base1 + i)));

                                question = k * base1-i + " \u00d7 " + (k * base1 - j);
                                questionmap.put(question, String.valueOf((k * base1-i) * (k * base1 - j)));

                                question = k * base1+j + " \u00d7 " + (k * base1 - i);
                                questionmap.put(question, String.valueOf((k * base1+j) * (k * base1 - i)));

                                question = k * base1+i + " \u00d7 " + (k * base1 - j);
                                questionmap.put(question, String.valueOf((k * base1+i) * (k * base1 - j)));

                                question = k * base2+j + " \u00d7 " + (k * base2 + i);
                                questionmap.put(question, String.valueOf((k * base2+j) * (k * base2 + i)));

                                question = k * base2-i + " \u00d7 " + (k * base2 - j);
                                questionmap.put(question, String.valueOf((k * base2-i) * (k * base2 - j)));

                                question = k * base2+j + " \u00d7 " + (k * base2 - i);
                                questionmap.put(question, String.valueOf((k * base2+j) * (k * base2 - i)));

                                question = k * base2+i + " \u00d7 " + (k * base2 - j);
                                questionmap.put(question, String.valueOf((k * base2+i) * (k * base2 - j)));
                            }
                        }

                // Runs only at level 5, crossing offsets 11 to 19 with 1 to 9 under each scaled
                // base, four forms per base.
                if (sign == 4)
                    for (int i = start1; i <= end1; i++)
                        for (int j = start2; j <= end2; j++) {
                            if (i != j) {

                                String question = k * base1+j + " \u00d7 " + (k * base1 + i);
                                questionmap.put(question, String.valueOf((k * base1+j) * (k * base1 + i)));

                                question = k * base1-i + " \u00d7 " + (k * base1 - j);
                                questionmap.put(question, String.valueOf((k * base1-i) * (k * base1 - j)));

                                question = k * base1+j + " \u00d7 " + (k * base1 - i);
                                questionmap.put(question, String.valueOf((k * base1+j) * (k * base1 - i)));

                                question = k * base1+i + " \u00d7 " + (k * base1 - j);
                                questionmap.put(question, String.valueOf((k * base1+i) * (k * base1 - j)));

                                question = k * base2+j + " \u00d7 " + (k * base2 + i);
                                questionmap.put(question, String.valueOf((k * base2+j) * (k * base2 + i)));

                                question = k * base2-i + " \u00d7 " + (k * base2 - j);
                                questionmap.put(question, String.valueOf((k * base2-i) * (k * base2 - j)));

                                question = k * base2+j + " \u00d7 " + (k * base2 - i);
                                questionmap.put(question, String.valueOf((k * base2+j) * (k * base2 - i)));

                                question = k * base2+i + " \u00d7 " + (k * base2 - j);
                                questionmap.put(question, String.valueOf((k * base2+i) * (k * base2 - j)));
                            }
                            else {

                                String question = k * base1+j + " \u00d7 " + (k * base1 - i);
                                questionmap.put(question, String.valueOf((k * base1+j) * (k * base1 - i)));

                                question = k * base2+j + " \u00d7 " + (k * base2 - i);
                                questionmap.put(question, String.valueOf((k * base2+j) * (k * base2 - i)));
                            }
                        }
        }
        return questionmap;
    }

    /**
     * Builds products of two numbers near different multiples of 100, and of 1000. The left factor
     * is near fl hundred and the right near k hundred, with fl always above k. The ranges and sign
     * codes match samebase. For sign codes 1 and 2, however, the offsets run over the full grid
     * instead of only i below j.
     */
    public static Map<String,String> diffsecbase(int level){
        HashMap<String,String> questionmap = new HashMap<>();
        int base1=0,start1 = 0, end1 = 0 ,sign = 0;
        // base2 stays 1000. start2 and end2 are set only at level 5, for the cross block.
        int base2 = 1000,start2 = 0, end2 = 0;
        switch(level) {
            case 1:
                base1 = 100;
                start1 = 1;
                end1 = 9;
                sign = 1;
                break;
            case 2:
                base1 = 100;
                start1 = -9;
                end1 = -1;
                sign = 1;
                break;

            case 3:
                base1 = 100;
                start1 = 1;
                end1 = 5;
                sign = 2;
                break;

            case 4:
                base1 = 100;
                start1 = 1;
                end1 = 9;
                sign = 3;
                break;

            case 5:
                base1 = 100;
                start1 = 11;
                end1 = 19;
                start2 = 1;
                end2 =9;
                sign = 4;
                break;
        }


        // fl starts at k + 1, giving the leading-digit pairs (2,3), (2,4), (2,5), (3,4), (3,5) and
        // (4,5). When k = 5 the inner loop has no values to run.
        for(int k=2;k<=5;k++)
            for(int fl=k+1;fl<=5;fl++) {

                if (sign == 1)
                    for (int i = start1; i <= end1; i++)
                        for (int j = start1; j <= end1; j++) {
                            if (k != fl) {

                                // At level 1, k = 2, fl = 3, j = 4 and i = 1 give "304 × 201" =
                                // 61104 and "3004 × 2001" = 6011004.
                                String question = fl * base1+j + " \u00d7 " + (k * base1 + i);
                                questionmap.put(question, String.valueOf((fl * base1+j) * (k * base1 + i)));

                                question = fl * base2+j + " \u00d7 " + (k * base2 + i);
                                questionmap.put(question, String.valueOf((fl * base2+j) * (k * base2 + i)));
                            }
                        }

                if (sign == 2)
                    for (int i = start1; i <= end1; i++)
                        for (int j = start1; j <= end1; j++) {
                            if (k != fl) {

                                // The left factor is j above fl hundred and the right is i below k
                                // hundred. For example, fl = 4, k = 2, j = 3 and i = 2 give 403 ×
                                // 198 = 79794.
                                String question = fl * base1+j + " \u00d7 " + (k * base1 - i);
                                questionmap.put(question, String.valueOf((fl * base1+j) * (k * base1 - i)));

                                question = fl * base2+j + " \u00d7 " + (k * base2 - i);
                                questionmap.put(question, String.valueOf((fl * base2+j) * (k * base2 - i)));
                            }
                        }


                // Emits four forms per pair, with i below j, mixing above and below around the two
                // different bases. The largest, 5019 × 4018 at level 5, is about 20 million.
                if (sign == 3 || sign == 4)
                    for (int i = start1; i <= end1; i++)
                        for (int j = i + 1; j <= end1; j++) {
                            if (k == fl && i == 10 && j == 10) {

                                String question = fl * base1+j + " \u00d7 " + (k * base1 - i);
                                questionmap.put(question, String.valueOf((fl * base1+j) * (k * base1 - i)));

                                question = fl * base2+j + " \u00d7 " + (k * base2 - i);
                                questionmap.put(question, String.valueOf((fl * base2+j) * (k * base2 - i)));
                            } else {

                                String question = fl * base1+j + " \u00d7 " + (k * base1 + i);
                                questionmap.put(question, String.valueOf((fl * base1+j) * (k * base1 + i)));

                                question = fl * base1-i + " \u00d7 " + (k * base1 - j);
                                questionmap.put(question, String.valueOf((fl * base1-i) * (k * base1 - j)));

                                question = fl * base1+j + " \u00d7 " + (k * base1 - i);
                                questionmap.put(question, String.valueOf((fl * base1+j) * (k * base1 - i)));

                                question = fl * base1+i + " \u00d7 " + (k * base1 - j);
                                questionmap.put(question, String.valueOf((fl * base1+i) * (k * base1 - j)));

                                question = fl * base2+j + " \u00d7 " + (k * base2 + i);
                                questionmap.put(question, String.valueOf((fl * base2+j) * (k * base2 + i)));

                                question = fl * base2-i + " \u00d7 " + (k * base2 - j);
                                questionmap.put(question, String.valueOf((fl * base2-i) * (k * base2 - j)));

                                question = fl * base2+j + " \u00d7 " + (k * base2 - i);
                                questionmap.put(question, String.valueOf((fl * base2+j) * (k * base2 - i)));

                                question = fl * base2+i + " \u00d7 " + (k * base2 - j);
                                questionmap.put(question, String.valueOf((fl * base2+i) * (k * base2 - j)));
                            }
                        }

                // Runs only at level 5, crossing offsets 11 to 19 with 1 to 9 in the same four
                // forms for each pair of leading digits.
                if (sign == 4)
                    for (int i = start1; i <= end1; i++)
                        for (int j = start2; j <= end2; j++) {
                            if (k != fl) {

                                String question = fl * base1+j + " \u00d7 " + (k * base1 + i);
                                questionmap.put(question, String.valueOf((fl * base1+j) * (k * base1 + i)));

                                question = fl * base1-i + " \u00d7 " + (k * base1 - j);
                                questionmap.put(question, String.valueOf((fl * base1-i) * (k * base1 - j)));

                                question = fl * base1+j + " \u00d7 " + (k * base1 - i);
                                questionmap.put(question, String.valueOf((fl * base1+j) * (k * base1 - i)));

                                question = fl * base1+i + " \u00d7 " + (k * base1 - j);
                                questionmap.put(question, String.valueOf((fl * base1+i) * (k * base1 - j)));

                                question = fl * base2+j + " \u00d7 " + (k * base2 + i);
                                questionmap.put(question, String.valueOf((fl * base2+j) * (k * base2 + i)));

                                question = fl * base2-i + " \u00d7 " + (k * base2 - j);
                                questionmap.put(question, String.valueOf((fl * base2-i) * (k * base2 - j)));

                                question = fl * base2+j + " \u00d7 " + (k * base2 - i);
                                questionmap.put(question, String.valueOf((fl * base2+j) * (k * base2 - i)));

                                question = fl * base2+i + " \u00d7 " + (k * base2 - j);
                                questionmap.put(question, String.valueOf((fl * base2+i) * (k * base2 - j)));
                            }
                            else {

                                String question = fl * base1+j + " \u00d7 " + (k * base1 - i);
                                questionmap.put(question, String.valueOf((fl * base1+j) * (k * base1 - i)));

                                question = fl * base2+j + " \u00d7 " + (k * base2 - i);
                                questionmap.put(question, String.valueOf((fl * base2+j) * (k * base2 - i)));
                            }
                        }
            }
        return questionmap;
    }

    /**
     * Builds products of a number near 1000 or 10000 with one near 100. There is no base1: the
     * second factor is always written from 100, while base2 is 1000 on the first pass and 10000 on
     * the second. The ranges and sign codes follow samebase, and any other level leaves sign at 0,
     * so the map is empty.
     */
    public static Map<String,String> diffbase(int level){
        HashMap<String,String> questionmap = new HashMap<>();
        int start1=0, end1=0, sign=0;
        int base2 = 1000,start2 = 0, end2 = 0;

        switch(level) {
            case 1:
                start1 = 1;
                end1 = 9;
                sign = 1;
                break;
            case 2:
                start1 = -9;
                end1 = -1;
                sign = 1;
                break;

            case 3:
                start1 = 1;
                end1 = 5;
                sign = 2;
                break;

            case 4:
                start1 = 1;
                end1 = 9;
                sign = 3;
                break;

            case 5:
                start1 = 11;
                end1 = 19;
                start2 = 1;
                end2 =9;
                sign = 4;
                break;

        }

        // Two passes, k = 1 then k = 2, use the same offsets. Every form is therefore emitted once
        // with a first factor near 1000 and once with one near 10000.
        for(int k=1;k<=2;k++){

            if(k == 1)
                base2 = 1000;
            else if (k == 2)
                base2=10000;


            if(sign == 1)
                for(int i=start1;i<=end1;i++)
                    for(int j=start1;j<=end1;j++){

                        // Runs the full grid. At level 1, j = 3 and i = 5 give "1003 × 105" =
                        // 105315. Level 2's negative offsets give questions such as 997 × 95.
                        String question = base2+j + " \u00d7 " + (i+100);
                        questionmap.put(question, String.valueOf((base2+j) * (i+100)));
                    }

            if(sign == 2)
                for(int i=start1;i<=end1;i++)
                    for(int j=start1;j<=end1;j++){

                        // Emits two crossed forms per (i, j): (base2 + j) × (100 − i) and (base2 −
                        // i) × (100 + j). For example, j = 2 and i = 3 give 1002 × 97 = 97194 and
                        // 997 × 102 = 101694.
                        String question = base2+j + " \u00d7 " + (100-i);
                        questionmap.put(question, String.valueOf((base2+j) * (100-i)));

                        question = base2-i + " \u00d7 " + (j+100);
                        questionmap.put(question, String.valueOf((base2-i) * (j+100)));
                    }

            // At levels 4 and 5, emits four forms for every (i, j) in the full grid: both factors
            // above, both below, and the two mixed ways.
            if(sign == 3 || sign == 4)
                for(int i=start1;i<=end1;i++)
                    for(int j=start1;j<=end1;j++){
                        if(i != 10 || j != 10) {

                            String question = base2+j + " \u00d7 " + (i+100);
                            questionmap.put(question, String.valueOf((base2+j) * (i+100)));

                            question = base2-i + " \u00d7 " + (100-j);
                            questionmap.put(question, String.valueOf((base2-i) * (100-j)));

                            question = base2+j + " \u00d7 " + (100-i);
                            questionmap.put(question, String.valueOf((base2+j) * (100-i)));

                            question = base2+i + " \u00d7 " + (100-j);
                            questionmap.put(question, String.valueOf((base2+i) * (100-j)));
                        }
                    }

            // At level 5, adds the cross of offsets 11 to 19 against 1 to 9 in the same four
            // forms. An example is 1003 × 112 for i = 12 and j = 3.
            if(sign == 4)
                for(int i=start1;i<=end1;i++)
                    for(int j=start2;j<=end2;j++){

                        String question = base2+j + " \u00d7 " + (i+100);
                        questionmap.put(question, String.valueOf((base2+j) * (i+100)));

                        question = base2-i + " \u00d7 " + (100-j);
                        questionmap.put(question, String.valueOf((base2-i) * (100-j)));

                        question = base2+j + " \u00d7 " + (100-i);
                        questionmap.put(question, String.valueOf((base2+j) * (100-i)));

                        question = base2+i + " \u00d7 " + (100-j);
                        questionmap.put(question, String.valueOf((base2+i) * (100-j)));
                    }
        }
        return questionmap;
    }

    /**
     * Works like diffbase, except that both factors share a leading digit ssb from 2 to 4. The
     * first factor is near ssb thousand or ssb ten-thousand, and the second is near ssb hundred.
     * Any level outside 1 to 5 yields an empty map.
     */
    public static Map<String,String> diffbasessb(int level){
        HashMap<String,String> questionmap = new HashMap<>();
        int start1=0, end1=0, sign=0;
        int base2 = 1000,start2 = 0, end2 = 0;

        switch(level) {
            case 1:
                start1 = 1;
                end1 = 9;
                sign = 1;
                break;
            case 2:
                start1 = -9;
                end1 = -1;
                sign = 1;
                break;

            case 3:
                start1 = 1;
                end1 = 5;
                sign = 2;
                break;

            case 4:
                start1 = 1;
                end1 = 9;
                sign = 3;
                break;

            case 5:
                start1 = 11;
                end1 = 19;
                start2 = 1;
                end2 =9;
                sign = 4;
                break;

        }

        for(int k=1;k<=2;k++){

            if(k == 1)
                base2 = 1000;
            else if (k == 2)
                base2=10000;


            // ssb sets the shared leading digit. With k = 1, ssb = 3, j = 2 and i = 5, the level 1
            // question is "3002 × 305" = 915610.
            for(int ssb=2;ssb<=4;ssb++){

                if(sign == 1)
                    for(int i=start1;i<=end1;i++)
                        for(int j=start1;j<=end1;j++){

                            String question = ssb * base2+j + " \u00d7 " + (ssb * 100 + i);
                            questionmap.put(question, String.valueOf((ssb * base2+j) * (ssb * 100 + i)));
                        }

                if(sign == 2)
                    for(int i=start1;i<=end1;i++)
                        for(int j=start1;j<=end1;j++){

                            // Crosses above and below. For ssb = 2, j = 4 and i = 1 this gives
                            // 2004 × 199 = 398796 and 1999 × 204 = 407796.
                            String question = ssb * base2+j + " \u00d7 " + (ssb * 100 - i);
                            questionmap.put(question, String.valueOf((ssb * base2+j) * (ssb * 100 - i)));

                            question = ssb * base2-i + " \u00d7 " + (ssb * 100 + j);
                            questionmap.put(question, String.valueOf((ssb * base2-i) * (ssb * 100 + j)));
                        }

                // Emits four forms per (i, j) over the full grid, as in diffbase but with the
                // ssb-scaled bases.
                if(sign == 3 || sign == 4)
                    for(int i=start1;i<=end1;i++)
                        for(int j=start1;j<=end1;j++){
                            if(i != 10 || j != 10) {

                                String question = ssb * base2+j + " \u00d7 " + (ssb * 100 + i);
                                questionmap.put(question, String.valueOf((ssb * base2+j) * (ssb * 100 + i)));

                                question = ssb * base2-i + " \u00d7 " + (ssb * 100 - j);
                                questionmap.put(question, String.valueOf((ssb * base2-i) * (ssb * 100 - j)));

                                question = ssb * base2+j + " \u00d7 " + (ssb * 100 - i);
                                questionmap.put(question, String.valueOf((ssb * base2+j) * (ssb * 100 - i)));

                                question = ssb * base2+i + " \u00d7 " + (ssb * 100 - j);
                                questionmap.put(question, String.valueOf((ssb * base2+i) * (ssb * 100 - j)));
                            }
                        }

                // Runs only at level 5, crossing offsets 11 to 19 with 1 to 9.
                if(sign == 4)
                    for(int i=start1;i<=end1;i++)
                        for(int j=start2;j<=end2;j++){

                            String question = ssb * base2+j + " \u00d7 " + (ssb * 100 + i);
                            questionmap.put(question, String.valueOf((ssb * base2+j) * (ssb * 100 + i)));

                            question = ssb * base2-i + " \u00d7 " + (ssb * 100 - j);
                            questionmap.put(question, String.valueOf((ssb * base2-i) * (ssb * 100 - j)));

                            question = ssb * base2+j + " \u00d7 " + (ssb * 100 - i);
                            questionmap.put(question, String.valueOf((ssb * base2+j) * (ssb * 100 - i)));

                            question = ssb * base2+i + " \u00d7 " + (ssb * 100 - j);
                            questionmap.put(question, String.valueOf((ssb * base2+i) * (ssb * 100 - j)));
                        }
            }
        }
        return questionmap;
    }

    /**
     * Builds products whose factors have different leading digits. The first is near ssb2 thousand
     * or ten-thousand, and the second is near ssb hundred, with ssb and ssb2 each from 2 to 4 and
     * never equal. The finished map is written to the debug log before it is returned.
     */
    public static Map<String,String> diffbasedsb(int level){
        HashMap<String,String> questionmap = new HashMap<>();
        int start1=0, end1=0, sign=0;
        int base2 = 1000;

        switch(level) {
            case 1:
                start1 = 1;
                end1 = 9;
                sign = 1;
                break;
            case 2:
                start1 = -9;
                end1 = -1;
                sign = 1;
                break;

            case 3:
                start1 = 1;
                end1 = 5;
                sign = 2;
                break;

            case 4:
                start1 = 1;
                end1 = 9;
                sign = 3;
                break;

            case 5:
                start1 = 11;
                end1 = 19;

                // Level 5 sets no second offset range. Only the four-form block shared with level
                // 4 runs, now with offsets 11 to 19.
                sign = 4;
                break;

        }

        for(int k=1;k<=2;k++){

            if(k == 1)
                base2 = 1000;
            else if (k == 2)
                base2=10000;


            // ssb and ssb2 each take 2, 3 and 4, and the ssb != ssb2 test keeps the six ordered
            // pairs with different digits. Both 3xxx × 2xx and 2xxx × 3xx therefore occur.
            for(int ssb=2;ssb<=4;ssb++){
                for(int ssb2=2;ssb2<=4;ssb2++){

                    if(ssb != ssb2) {

                        if (sign == 1)
                            for (int i = start1; i <= end1; i++)
                                for (int j = start1; j <= end1; j++) {

                                    // At level 1, k = 1, ssb = 2, ssb2 = 3, j = 4 and i = 1 give
                                    // "3004 × 201" = 603804.
                                    String question = ssb2 * base2 + j + " \u00d7 " + (ssb * 100 + i);
                                    questionmap.put(question, String.valueOf((ssb2 * base2 + j) * (ssb * 100 + i)));
                                }

                        if (sign == 2) {
                            for (int i = start1; i <= end1; i++)
                                for (int j = start1; j <= end1; j++) {

                                    // The second form takes j off the first factor and adds i to
                                    // the second. With ssb = 2 and ssb2 = 4, j = 2 and i = 3 give
                                    // 4002 × 197 = 788394 and 3998 × 203 = 811594.
                                    String question = ssb2 * base2 + j + " \u00d7 " + (ssb * 100 - i);
                                    questionmap.put(question, String.valueOf((ssb2 * base2 + j) * (ssb * 100 - i)));

                                    question = ssb2 * base2 - j + " \u00d7 " + (ssb * 100 + i);
                                    questionmap.put(question, String.valueOf((ssb2 * base2 - j) * (ssb * 100 + i)));
                                }
                        }

                        if (sign == 3 || sign == 4)
                            for (int i = start1; i <= end1; i++)
                                for (int j = start1; j <= end1; j++) {
                                    if (i != 10 || j != 10) {

                                        String question = ssb2 * base2 + j + " \u00d7 " + (ssb * 100 + i);
                                        questionmap.put(question, String.valueOf((ssb2 * base2 + j) * (ssb * 100 + i)));

                                        question = ssb2 * base2 - i + " \u00d7 " + (ssb * 100 - j);
                                        questionmap.put(question, String.valueOf((ssb2 * base2 - i) * (ssb * 100 - j)));

                                        question = ssb2 * base2 + j + " \u00d7 " + (ssb * 100 - i);
                                        questionmap.put(question, String.valueOf((ssb2 * base2 + j) * (ssb * 100 - i)));

                                        question = ssb2 * base2 + i + " \u00d7 " + (ssb * 100 - j);
                                        questionmap.put(question, String.valueOf((ssb2 * base2 + i) * (ssb * 100 - j)));
                                    }
                                }

                    }
                }

            }
        }
        // Writes the whole map, formatted by its toString, at debug level under the tag
        // test-questionmap on every call.
        Log.d("test-questionmap",""+questionmap);
        return questionmap;
    }

    /**
     * Builds products of two- or three-digit numbers assembled digit by digit from a1..a2 and
     * b1..b2. Levels 1 to 3 make two-digit numbers and levels 4 and 5 three-digit ones. Level 2
     * takes the first factor's digits from 2 to 5 and the second's from 6 to 9. Any other level
     * leaves digits at 0, so neither branch runs and the map is empty.
     */
    public static Map<String,String> onelinemul(int level){
        HashMap<String,String> questionmap = new HashMap<>();
        int a1 = 0, a2 = 0, b1 = 0, b2 = 0,digits = 0;


        switch(level) {
            case 1:
                digits = 2;
                a1 = 2;
                a2 = 5;
                b1 = 2;
                b2 = 5;
                break;
            case 2:
                digits = 2;
                a1 = 2;
                a2 = 5;
                b1 = 6;
                b2 = 9;
                break;
            case 3:
                digits = 2;
                a1 = 6;
                a2 = 9;
                b1 = 6;
                b2 = 9;
                break;
            case 4:
                digits = 3;
                a1 = 2;
                a2 = 5;
                b1 = 2;
                b2 = 5;
                break;
            case 5:
                digits = 3;
                a1 = 6;
                a2 = 9;
                b1 = 6;
                b2 = 9;
                break;

        }

        // i and j are the tens and units of the first factor, and k and l those of the second.
        // Each factor must have two different digits and the two factors must differ. Level 1
        // therefore forms 12 numbers and 12 × 11 = 132 questions, such as "23 × 45" = 1035, with
        // both orders present.
        if(digits == 2) {
        for(int i=a1;i<=a2;i++)
            for(int j=a1;j<=a2;j++)
                for(int k=b1;k<=b2;k++)
                    for(int l=b1;l<=b2;l++){
                        if(i!=j && k!=l && !(i*10+j==k*10+l)) {

                            String question = i * 10 + j + " \u00d7 " + (k * 10 + l);
                            questionmap.put(question, String.valueOf((i * 10 + j) * (k * 10 + l)));
                        }
                    }
        }
        else if(digits == 3)
            for(int i=a1;i<=a2;i++)
                for(int j=a1;j<=a2;j++)
                    for(int k=a1;k<=a2;k++)
                        for(int l=b1;l<=b2;l++)
                            for(int m=b1;m<=b2;m++)
                                for(int n=b1;n<=b2;n++){
                                    // Three-digit factors have no distinct-digit rule; only a
                                    // factor times itself is dropped. Level 4 builds 64 numbers
                                    // per side from digits 2 to 5, giving 64 × 64 − 64 = 4032
                                    // questions, such as "234 × 523" = 122382.
                                    if(!(i*100+j*10+k==l*100+m*10+n)) {

                                        String question = i * 100 + j * 10 + k + " \u00d7 " + (l * 100 + m * 10 + n);
                                        questionmap.put(question, String.valueOf((i * 100 + j * 10 + k) * (l * 100 + m * 10 + n)));
                                    }
                                }

            return questionmap;
    }

    /**
     * Builds products of multiples of 3 with repunits (11, 111, 1111, and so on). At levels 1 to 3
     * both factors are the same length. Level 4 pairs a multiple of 33 with a multiple of a longer
     * repunit. Level 5 crosses 33, 66 or 99 with 3, 6 or 9 times a longer repunit.
     */
    public static Map<String,String> threetricks(int level){
        HashMap<String,String> questionmap = new HashMap<>();
        // Levels 4 and 5 leave base at 0. Level 4 sets base2 in its own loop, and level 5 writes
        // its repunits as literals.
        int base = 0,base2 = 0;


        switch(level) {
            case 1:
                base = 11;
                base2 = 11;
                break;
            case 2:
                base = 111;
                base2 = 111;
                break;
            case 3:
                base = 1111;
                base2 = 1111;
                break;

        }

        // For i = 1 to 3, the left factor is 33·i and the right is 3·i times 111, 1111 and 11111.
        // For example, i = 2 gives 66 × 666, 66 × 6666 and 66 × 66666 = 4399956.
        if(level==4){
            for(int i=1;i<=3;i++) {
                 // base2 is reset for each i because the inner loop grows it. Without the reset,
                 // the second i would start from 111111.
                 base2 = 111;
                for (int j = 1; j <= 3; j++) {

                    // i*3 * base2 is multiplied before it meets the string, since * binds tighter
                    // than +, so the number itself is appended.
                    String question = (i*33) + " \u00d7 " + i*3 * base2;
                    questionmap.put(question, String.valueOf((i*33) * (i*3 * base2)));

                    // next repunit: 111 -> 1111 -> 11111
                    base2 = (base2*10) + 1;
                }

            }
        }
        else if(level==5){
            // ssb and ssb2 take 3, 6 and 9. Each of the six ordered pairs with ssb != ssb2 yields
            // three questions, 18 in all; for example, ssb = 3 and ssb2 = 6 give 33 × 666 = 21978.
            for(int ssb=3;ssb<=9;ssb+=3)
                for(int ssb2=3;ssb2<=9;ssb2+=3)
                    if(ssb != ssb2) {

                    String question = ssb*(11) + " \u00d7 " + ssb2*111;
                    questionmap.put(question, String.valueOf(ssb*(11) * (ssb2*111)));

                        question = ssb*(11) + " \u00d7 " + ssb2*1111;
                        questionmap.put(question, String.valueOf(ssb*(11) * (ssb2*1111)));

                        question = ssb*(11) + " \u00d7 " + ssb2*11111;
                        questionmap.put(question, String.valueOf(ssb*(11) * (ssb2*11111)));

                }
        }
        else{
            // At levels 1 to 3 both factors are 3, 6 or 9 times the same repunit, and ssb >= ssb2
            // keeps one order, giving six questions. Level 1 gives 33 × 33, 66 × 33, 66 × 66, 99 ×
            // 33, 99 × 66 and 99 × 99. Level 3's largest, 9999 × 9999 = 99980001, fits in an int.
            for(int ssb=3;ssb<=9;ssb+=3)
                for(int ssb2=3;ssb2<=9;ssb2+=3)
                if(ssb>=ssb2) {

                    String question = ssb*(base) + " \u00d7 " + ssb2*(base2);
                    questionmap.put(question, String.valueOf(ssb*(base) * (ssb2*(base2))));
                }
            }

        return questionmap;
    }

    /**
     * Builds the squares of numbers ending in 5, i*10 + 5, for i over the level's range: 15 to 95
     * at level 1, 105 to 195 at level 2, and so on up to 405 to 495 at level 5.
     */
    public static Map<String,String> sqend5(int level){
        HashMap<String,String> questionmap = new HashMap<>();
        int base1=0,start1 = 0, end1 = 0;

        switch(level) {
            case 1:
                base1 = 10;
                start1 = 1;
                end1 = 9;
                break;

            case 2:
                base1 = 10;
                start1 = 10;
                end1 = 19;
                break;

            case 3:
                base1 = 10;
                start1 = 20;
                end1 = 29;
                break;

            case 4:
                base1 = 10;
                start1 = 30;
                end1 = 39;
                break;

            case 5:
                base1 = 10;
                start1 = 40;
                end1 = 49;
                break;

        }

        for(int i=start1;i<=end1;i++) {

            // For example, i = 3 gives the key "35²" and the answer "1225", written with a
            // superscript two instead of a multiplication sign.
            String question = (i*base1+5) + "\u00b2";
            questionmap.put(question, String.valueOf((i*base1+5) * (i*base1+5)));
        }
        return questionmap;
    }

    /**
     * Builds products of two numbers with the same tens part j and units digits that add up to 10,
     * such as 43 × 47 = 2021. j runs 3 to 5 at level 1 and 6 to 9 at level 2. Levels 3, 4 and 5
     * use 10 to 14, 15 to 19 and 20 to 29, giving three-digit factors such as 201 × 209.
     */
    public static Map<String,String> mulendsum10(int level){
        HashMap<String,String> questionmap = new HashMap<>();
        int base1=0,ssb1 = 0, ssbend1 = 0,start1 = 0, end1 = 0;

        switch(level) {
            case 1:
                base1 = 10;
                ssb1 = 3;
                ssbend1=5;
                start1 = 1;
                end1 = 9;
                break;

            case 2:
                base1 = 10;
                ssb1 = 6;
                ssbend1=9;
                start1 = 1;
                end1 = 9;
                break;

            case 3:
                base1 = 10;
                ssb1 = 10;
                ssbend1=14;
                start1 = 1;
                end1 = 9;
                break;

            case 4:
                base1 = 10;
                ssb1 = 15;
                ssbend1=19;
                start1 = 1;
                end1 = 9;
                break;

            case 5:
                base1 = 10;
                ssb1 = 20;
                ssbend1=29;
                start1 = 1;
                end1 = 9;
                break;

        }

        // i runs 1 to 9, so the pairs for i and for 10 − i are reverses of each other, and both
        // orders are stored. i = 5 gives a square such as 35 × 35.
        for(int j=ssb1;j<=ssbend1;j++)
        for(int i=start1;i<=end1;i++) {


                // (10-i) is parenthesised so the units digit is worked out as an int before the
                // string is joined.
                String question = (j * base1 + (i)) + " \u00d7 " + (j*base1 + (10-i));
                questionmap.put(question, String.valueOf((j * base1 + (i)) * (j*base1 + (10-i))));

        }
        return questionmap;
    }

    /**
     * Builds products of two numbers ending in 5, j*10 + 5 times i*10 + 5, with i from the first
     * range and j from the second. Level 1 multiplies 15 to 95 among themselves. Later levels set
     * the second range higher, up to 305 to 495 against 105 to 195 at level 5.
     */
    public static Map<String,String> numend5(int level){
        HashMap<String,String> questionmap = new HashMap<>();
        int base1=0,start1 = 0, end1 = 0,start2 =0, end2 =0;

        switch(level) {
            case 1:
                base1 = 10;
                start1 = 1;
                end1 = 9;
                start2 = 1;
                end2 = 9;
                break;

            case 2:
                base1 = 10;
                start1 = 1;
                end1 = 9;
                start2 = 10;
                end2 = 19;
                break;

            case 3:
                base1 = 10;
                start1 = 10;
                end1 = 19;
                start2 = 11;
                end2 = 19;
                break;

            case 4:
                base1 = 10;
                start1 = 10;
                end1 = 19;
                start2 = 20;
                end2 = 29;
                break;

            case 5:
                base1 = 10;
                start1 = 10;
                end1 = 19;
                start2 = 30;
                end2 = 49;
                break;

        }


        for(int i=start1;i<=end1;i++) {

            // same range on both sides: pair each number only with larger ones
            int j;
            // Only level 1 has equal starts, which yields 36 questions with no squares, such as
            // "45 × 25" = 1125 for i = 2 and j = 4.
            if(start1 == start2)
                j = i+1;
            else
                j = start2;

            for (; j <= end2; j++) {

                // The factor from the second range is written first. For example, level 2 with i =
                // 3 and j = 12 gives "125 × 35" = 4375.
                String question = (j * base1 + 5) + " \u00d7 " + (i*base1 + 5);
                questionmap.put(question, String.valueOf((j * base1 + 5) * (i*base1 + 5)));
            }
        }
        return questionmap;
    }

    /**
     * Builds the squares of 50 + i: 51 to 59 at level 1 and 41 to 49 at level 2, then 61 to 69, 31
     * to 39 and 71 to 79 at levels 3 to 5. The negative offsets give the numbers below 50.
     */
    public static Map<String,String> sq50(int level){
        HashMap<String,String> questionmap = new HashMap<>();
        int base1=0,start1 = 0, end1 = 0;

        switch(level) {
            case 1:
                base1 = 50;
                start1 = 1;
                end1 = 9;
                break;

            case 2:
                base1 = 50;
                start1 = -9;
                end1 = -1;
                break;

            case 3:
                base1 = 50;
                start1 = 11;
                end1 = 19;
                break;

            case 4:
                base1 = 50;
                start1 = -19;
                end1 = -11;
                break;

            case 5:
                base1 = 50;
                start1 = 21;
                end1 = 29;
                break;

        }

        for(int i=start1;i<=end1;i++) {

            // For example, level 2 with i = -3 gives "47²" = 2209.
            String question = (base1+i) + "\u00b2";
            questionmap.put(question, String.valueOf((base1+i) * (base1+i)));
        }
        return questionmap;
    }

    /**
     * Follows the same pattern around 100: 101 to 109, 91 to 99, 111 to 119, 81 to 89 and 121 to
     * 129 for levels 1 to 5.
     */
    public static Map<String,String> sq100(int level){
        HashMap<String,String> questionmap = new HashMap<>();
        int base1=0,start1 = 0, end1 = 0;

        switch(level) {
            case 1:
                base1 = 100;
                start1 = 1;
                end1 = 9;
                break;

            case 2:
                base1 = 100;
                start1 = -9;
                end1 = -1;
                break;

            case 3:
                base1 = 100;
                start1 = 11;
                end1 = 19;
                break;

            case 4:
                base1 = 100;
                start1 = -19;
                end1 = -11;
                break;

            case 5:
                base1 = 100;
                start1 = 21;
                end1 = 29;
                break;

        }

        for(int i=start1;i<=end1;i++) {

            // For example, level 3 with i = 12 gives "112²" = 12544.
            String question = (base1+i) + "\u00b2";
            questionmap.put(question, String.valueOf((base1+i) * (base1+i)));
        }
        return questionmap;
    }

    /**
     * Builds squares on both sides of a round base: base1 + i and base1 − i for each i in the
     * range. Levels 1 and 2 use 200 with offsets 1 to 9 and 11 to 19. Levels 3, 4 and 5 use 300,
     * 400 and 2000 with offsets 1 to 19.
     */
    public static Map<String,String> sq200(int level){
        HashMap<String,String> questionmap = new HashMap<>();
        int base1=0,start1 = 0, end1 = 0;

        switch(level) {
            case 1:
                base1 = 200;
                start1 = 1;
                end1 = 9;
                break;

            case 2:
                base1 = 200;
                start1 = 11;
                end1 = 19;
                break;

            case 3:
                base1 = 300;
                start1 = 1;
                end1 = 19;
                break;

            case 4:
                base1 = 400;
                start1 = 1;
                end1 = 19;
                break;

            case 5:
                base1 = 2000;
                start1 = 1;
                end1 = 19;
                break;

        }

        for(int i=start1;i<=end1;i++) {

            // Skips i = 10, the only multiple of 10 in these ranges, so round neighbours such as
            // 290 and 310 are not asked. Level 3 with i = 3 gives 303² = 91809 and 297² = 88209. A
            // level outside 1 to 5 leaves i at 0 only, so nothing is added.
            if (i % 10 != 0) {
                String question = (base1 + i) + "\u00b2";
                questionmap.put(question, String.valueOf((base1 + i) * (base1 + i)));

                question = (base1 - i) + "\u00b2";
                questionmap.put(question, String.valueOf((base1 - i) * (base1 - i)));

            }
        }
        return questionmap;
    }

    /**
     * Builds cubes near 100: 101 to 108 at level 1, 109 to 115 at level 2, and 93 to 99 and 86 to
     * 92 at levels 3 and 4. Level 5 cubes 81 to 85 from the switch and then 116 to 119 from a
     * second range.
     */
    public static Map<String,String> cubes100(int level){
        HashMap<String,String> questionmap = new HashMap<>();
        int base1=0, start1=0, end1 = 0;

        switch(level) {
            case 1:
                base1 = 100;
                start1 = 1;
                end1 = 8;
                break;
            case 2:
                base1 = 100;
                start1 = 9;
                end1 = 15;
                break;
            case 3:
                base1 = 100;
                start1 = -7;
                end1 = -1;
                break;
            case 4:
                base1 = 100;
                start1 = -14;
                end1 = -8;
                break;
            case 5:
                base1 = 80;
                start1 = 1;
                end1 = 5;
                break;
        }

        for(int i = start1; i<= end1;i++){

            String question = (base1 + i) + "\u00b3";
            // For example, level 1 with i = 3 gives "103³" = 1092727.
            questionmap.put(question, String.valueOf((base1 +i) * (base1 +i) * (base1 +i)));
        }

        // This block overwrites base1, start1 and end1 after the first loop has used them, so the
        // two loops must stay in this order. The largest cube, 119³ = 1685159, fits in an int.
        if(level == 5){
            base1 = 115;
            start1 = 1;
            end1 = 4;

            for(int i = start1; i<= end1;i++){

                String question = (base1 + i) + "\u00b3";
                questionmap.put(question, String.valueOf((base1 +i) * (base1 +i) * (base1 +i)));
            }
        }


        return questionmap;
    }

    /**
     * Cubes of k*base1 + i for k = 2..5, giving values near 200, 300, 400 and 500 (at level 5,
     * near 160, 240, 320 and 400, and k*115 + 1..4 as well).
     */
    public static Map<String,String> cubes200(int level){
        HashMap<String,String> questionmap = new HashMap<>();
        int base1=0, start1=0, end1 = 0;

        switch(level) {
            case 1:
                base1 = 100;
                start1 = 1;
                end1 = 8;
                break;
            case 2:
                base1 = 100;
                start1 = 9;
                end1 = 15;
                break;
            case 3:
                base1 = 100;
                start1 = -7;
                end1 = -1;
                break;
            case 4:
                base1 = 100;
                start1 = -14;
                end1 = -8;
                break;
            case 5:
                base1 = 80;
                start1 = 1;
                end1 = 5;
                break;
        }

        // Uses the switch ranges of cubes100 scaled by k. For example, level 2 at k = 3 covers
        // 309³ = 29503629 up to 315³.
        for(int k=2;k<=5;k++) {

        for(int i = start1; i<= end1;i++){

            String question = (k*base1 + i) + "\u00b3";
            questionmap.put(question, String.valueOf((k*base1 +i) * (k*base1 +i) * (k*base1 +i)));
        }

            // Level 5's second range has its own bounds, so base1, start1 and end1 stay as the
            // switch set them for every k. The largest is 579³ = 194104539, which still fits
            // in an int.
            if(level == 5){
                int base2 = 115;
                int start2 = 1;
                int end2 = 4;

                for(int i = start2; i<= end2;i++){

                    String question = (k*base2 + i) + "\u00b3";
                    questionmap.put(question, String.valueOf((k*base2 +i) * (k*base2 +i) * (k*base2 +i)));
                }
            }


        }

        return questionmap;
    }

    /**
     * Builds square roots: the question shows √ followed by the square of base1 + i, and the
     * answer is base1 + i. Roots run 51 to 99 at level 1, and each later level moves them up by
     * 50, ending at 251 to 299 at level 5.
     */
    public static Map<String,String> sqrootper(int level){
        HashMap<String,String> questionmap = new HashMap<>();
        int base1=0, start1=0, end1 = 0;

        switch(level) {
            case 1:
                base1 = 50;
                start1 = 1;
                end1 = 49;
                break;
            case 2:
                base1 = 100;
                start1 = 1;
                end1 = 49;
                break;
            case 3:
                base1 = 150;
                start1 = 1;
                end1 = 49;
                break;
            case 4:
                base1 = 200;
                start1 = 1;
                end1 = 49;
                break;
            case 5:
                base1 = 250;
                start1 = 1;
                end1 = 49;
                break;
        }

        for(int i = start1; i<= end1;i++){

            // The product is evaluated before the string join, so the root 53 gives the key
            // "√2809" with answer "53".
            String question = "\u221a" + (base1 +i) * (base1 +i);
            // Distinct roots give distinct squares, so no key is overwritten and each level holds
            // 49 questions.
            questionmap.put(question, String.valueOf((base1 +i)));
        }

        return questionmap;
    }

    /**
     * Works like sqrootper with cubes: the key is ∛ followed by the cube of base1 + i, and the
     * answer is base1 + i, over the same root ranges. The largest, 299³ = 26730899, fits in an
     * int.
     */
    public static Map<String,String> cuberootper(int level){
        HashMap<String,String> questionmap = new HashMap<>();
        int base1=0, start1=0, end1 = 0;

        switch(level) {
            case 1:
                base1 = 50;
                start1 = 1;
                end1 = 49;
                break;
            case 2:
                base1 = 100;
                start1 = 1;
                end1 = 49;
                break;
            case 3:
                base1 = 150;
                start1 = 1;
                end1 = 49;
                break;
            case 4:
                base1 = 200;
                start1 = 1;
                end1 = 49;
                break;
            case 5:
                base1 = 250;
                start1 = 1;
                end1 = 49;
                break;
        }

        for(int i = start1; i<= end1;i++){

            // For example, the root 52 gives "∛140608" with answer "52". As with square roots, the
            // 49 distinct roots per level never share a key.
            String question = "\u221b" + (base1 +i) * (base1 +i) * (base1 +i);
            questionmap.put(question, String.valueOf((base1 +i)));
        }

        return questionmap;
    }



}
