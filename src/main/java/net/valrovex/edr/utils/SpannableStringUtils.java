package net.valrovex.edr.utils;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ClickableSpan;

/**
 * Builds styled text piece by piece: getBuilder starts with a first piece, each append starts a
 * new one, and setClickSpan applies to the piece most recently started.
 */
public class SpannableStringUtils {

    public static Builder getBuilder(CharSequence text) {
        return new Builder(text);
    }

    public static class Builder {

        private final SpannableStringBuilder mBuilder = new SpannableStringBuilder();
        private CharSequence mText;
        private ClickableSpan mClickSpan;

        private Builder(CharSequence text) {
            this.mText = text;
        }

        /**
         * Makes the current piece clickable (needs a LinkMovementMethod on the TextView).
         */
        public Builder setClickSpan(ClickableSpan clickSpan) {
            this.mClickSpan = clickSpan;
            return this;
        }

        /**
         * Ends the current piece and starts a new one with this text.
         */
        public Builder append(CharSequence text) {
            flush();
            this.mText = text;
            return this;
        }

        public SpannableStringBuilder create() {
            flush();
            return mBuilder;
        }

        private void flush() {
            if (mText == null) {
                mText = "";
            }
            int start = mBuilder.length();
            mBuilder.append(mText);
            int end = mBuilder.length();
            if (end > start && mClickSpan != null) {
                mBuilder.setSpan(mClickSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            mText = null;
            mClickSpan = null;
        }
    }
}
