/*
 * Masks keywords in text with runs of asterisks. updateWords fetches the keyword list through
 * CommonProto, and only a success with data replaces the stored words, each trimmed. filtString
 * finds every occurrence of every word and keeps one span per start index. It then overwrites each
 * span with the same number of stars, and those star strings are cached by length.
 */
package cn.ralvefen.advantage.utils.helper;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.SparseArray;
import android.util.SparseIntArray;

import cn.ralvefen.advantage.home.CommonProto;
import cn.ralvefen.advantage.home.bean.GetKeywordBean;
import cn.ralvefen.commonlibrary.http.exception.ErrorMsgException;
import cn.ralvefen.commonlibrary.http.protocol.HttpProtocol;

import java.util.ArrayList;

public class WordFilter {
    private final ArrayList<String> mWords = new ArrayList<>();
    /**
     * Star strings cached by length, so each length is built only once.
     */
    private final SparseArray<String> mStars = new SparseArray<>();

    private WordFilter() {
    }

    public static WordFilter get() {
        return InstanceHolder.sInstance;
    }

    public void updateWords() {
        CommonProto.get().get_keyword(new HttpProtocol.Callback<GetKeywordBean>() {
            @Override
            public void onSuccess(GetKeywordBean getKeywordBean) {
                if (getKeywordBean.data != null) {
                    mWords.clear();
                    for (String string : getKeywordBean.data) {
                        mWords.add(string.trim());
                    }
                }
            }

            @Override
            public void onFailed(int code, ErrorMsgException e) {
                //do nothing
            }
        });
    }

    /**
     * Returns the input unchanged when it is empty or no words are loaded yet; a null input also
     * passes isEmpty and comes back as null.
     */
    public String filtString(@NonNull String oriStr) {
        if (TextUtils.isEmpty(oriStr) || mWords.size() == 0) {
            return oriStr;
        }
        StringBuilder buffer = new StringBuilder(oriStr);
        SparseIntArray indexs = new SparseIntArray();
        for (int x = 0; x < mWords.size(); x++) {
            String word = mWords.get(x);
            if (word.length() == 0) {
                continue;
            }
            int findIndex = 0;
            int start;
            int end;

            // Each search resumes at the end of the last match, so overlapping hits of the same
            // word are skipped. For example, "aa" in "aaa" is found only at 0, masking the first
            // two characters.
            while ((start = buffer.indexOf(word, findIndex)) > -1) {
                end = start + word.length();
                // Keyed by start index, so when two words start at the same spot the longer span
                // is kept.
                if (end > indexs.get(start)) indexs.put(start, end);
                findIndex = end;
            }
        }
        if (indexs.size() > 0) {
            // Each replacement keeps the span length, so the buffer length never changes and the
            // recorded indices stay valid. Spans from different words that overlap are simply
            // starred twice. For example, with words "ab" and "abc", "xabcd" records start 1 with
            // end 4 and becomes "x***d".
            for (int i = 0; i < indexs.size(); i++) {
                int startIndex = indexs.keyAt(i);
                int endIndex = indexs.valueAt(i);
                int length = endIndex - startIndex;
                buffer.replace(startIndex, endIndex, getStarString(length));
            }
        }
        return buffer.toString();
    }

    private String getStarString(int length) {
        String s = mStars.get(length);
        if (s == null) {
            StringBuilder stringBuilder = new StringBuilder();
            for (int i = 0; i < length; i++) {
                stringBuilder.append('*');
            }
            s = stringBuilder.toString();
            mStars.put(length, s);
        }
        return s;
    }

    /**
     * The holder class builds the singleton the first time get() is called.
     */
    private static class InstanceHolder {
        private static final WordFilter sInstance = new WordFilter();
    }
}
