/*
 * Replaces every listed word found in a string with as many asterisks as the word has characters.
 * The word list is read lazily from an asset once, and each position of the lower-cased text is
 * checked against every word.
 */
package org.cocos2dx.platform;

import android.text.TextUtils;

import org.cocos2dx.lua.AppActivity;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Masks the words of the shipped list (assets/filter_words.txt, one a line) with '*', one for
 * each character. Matching ignores case, and the longest word at a place wins.
 */
public class TexasWordsFilter {
    /**
     * Stays an empty list if the asset cannot be read, and there is no second attempt.
     */
    private static List<String> words;

    public static String getFilterString(String str) {
        if (TextUtils.isEmpty(str)) {
            return str;
        }
        String lower = str.toLowerCase(Locale.ROOT);
        StringBuilder out = new StringBuilder(str);
        int i = 0;
        while (i < lower.length()) {
            int len = 0;
            for (String word : getWords()) {
                // The longest match wins: with the words ab and abc, xABCd becomes x***d.
                if (word.length() > len && lower.startsWith(word, i)) {
                    len = word.length();
                }
            }
            for (int j = 0; j < len; j++) {
                out.setCharAt(i + j, '*');
            }
            // Skips past a masked word, or one character when nothing matched, so masked
            // characters are not checked again.
            i += Math.max(len, 1);
        }
        return out.toString();
    }

    /**
     * Synchronized so that concurrent first calls read the file only once.
     */
    private static synchronized List<String> getWords() {
        if (words == null) {
            words = new ArrayList<>();
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                    AppActivity.getContext().getAssets().open("filter_words.txt"), StandardCharsets.UTF_8))) {
                String line;
                while ((line = reader.readLine()) != null) {
                    line = line.trim().toLowerCase(Locale.ROOT);
                    if (!line.isEmpty() && !line.startsWith("#")) {
                        words.add(line);
                    }
                }
            } catch (IOException e) {
                DouzhiUtils.DebugLog("filter words not read: " + e);
            }
        }
        return words;
    }
}
