/*
 * Holds an immutable text paired with a required color, created only through TextModelBuilder,
 * whose build step enforces the color. Equality and hashing cover both fields, and text may be
 * null.
 */
package app.model;

import android.text.TextUtils;

import androidx.annotation.NonNull;

public class TextModel {
    @NonNull private final String color;
    private final String text;

    @NonNull
    public String getColor() {
        return color;
    }

    public String getText() {
        return text;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) return true;
        if (obj instanceof TextModel) {
            TextModel that = (TextModel) obj;
            // Unequal hashes prove inequality, since equal fields always give equal hashes; equal
            // hashes still fall through to the field checks.
            if (this.hashCode() != that.hashCode()) return false;
            if (this.text == null && that.text != null || this.text != null && !this.text.equals(that.text)) return false;
            if (!this.color.equals(that.color)) return false;
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Sums both hashes with int wraparound, and a null text adds nothing, so null text with
        // color "red" hashes as "red".hashCode().
        return text != null ? text.hashCode() + color.hashCode() : color.hashCode();
    }

    public static TextModelBuilder builder(){
        return new TextModelBuilder();
    }

    private TextModel(String text, @NonNull String color) {
        this.text = text;
        this.color = color;
    }

    public static class TextModelBuilder{
        private String color;
        private String text;

        public TextModelBuilder() {
        }

        public TextModel build(){
            // TextUtils.isEmpty is true for null or empty strings, so build throws unless setColor
            // received a non-empty value; text may be left unset.
            if(TextUtils.isEmpty(color)) throw new IllegalArgumentException("Text model must have a color");
            return new TextModel(text, color);
        }

        public TextModelBuilder setColor(String color) {
            this.color = color;
            return this;
        }

        public TextModelBuilder setText(String text) {
            this.text = text;
            return this;
        }
    }
}
