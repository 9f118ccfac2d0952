// Stand-in for the AwesomeValidation library (not served): checks each registered field's text
// against its pattern, colours a failing field with the set colour and gives it the message as
// its error.
package com.basgeekball.awesomevalidation;

import android.app.Activity;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class AwesomeValidation {
    private final List<Rule> rules = new ArrayList<>();
    private int color;

    public AwesomeValidation(ValidationStyle style) {
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void addValidation(Activity activity, int viewId, String regex, int errMsgId) {
        addValidation(activity, viewId, Pattern.compile(regex), errMsgId);
    }

    public void addValidation(Activity activity, int viewId, Pattern pattern, int errMsgId) {
        rules.add(new Rule(activity, viewId, pattern, errMsgId));
    }

    /** Checks every field; true when all of them match. */
    public boolean validate() {
        boolean valid = true;
        for (Rule rule : rules) {
            EditText field = rule.activity.findViewById(rule.viewId);
            if (rule.defaultColor == null) {
                rule.defaultColor = field.getCurrentTextColor();
            }
            if (rule.pattern.matcher(field.getText()).matches()) {
                field.setTextColor(rule.defaultColor);
                field.setError(null);
            } else {
                valid = false;
                field.setTextColor(color);
                field.setError(rule.activity.getString(rule.errMsgId));
            }
        }
        return valid;
    }

    private static class Rule {
        final Activity activity;
        final int viewId;
        final Pattern pattern;
        final int errMsgId;
        Integer defaultColor;

        Rule(Activity activity, int viewId, Pattern pattern, int errMsgId) {
            this.activity = activity;
            this.viewId = viewId;
            this.pattern = pattern;
            this.errMsgId = errMsgId;
        }
    }
}
