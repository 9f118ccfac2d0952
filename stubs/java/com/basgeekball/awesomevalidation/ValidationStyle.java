// Stand-in for the AwesomeValidation library (not served): the style the app asks for.
package com.basgeekball.awesomevalidation;

public enum ValidationStyle {
    COLORATION
}
