package shared.app.core.util;

import android.text.InputFilter;
import android.text.Spanned;
import android.widget.EditText;

import java.util.regex.Pattern;

/**
 * Keeps an amount field to a decimal number of at most integerDigits digits (at least one) before
 * the point and decimalDigits after it: an edit that would break this is refused.
 */
public class DecimalInputFilter implements InputFilter {
    public final Pattern pattern;

    public DecimalInputFilter(int integerDigits, EditText editText, int decimalDigits) {
        this.pattern = Pattern.compile("(\\d{1," + integerDigits + "}(\\.\\d{0," + decimalDigits + "})?)?");
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String result = dest.subSequence(0, dstart) + source.subSequence(start, end).toString()
                + dest.subSequence(dend, dest.length());
        return pattern.matcher(result).matches() ? null : "";
    }
}
