// Stand-in for the styled dialog library: the dialog's header style.
package com.github.javiersantos.materialstyleddialogs.enums;

public enum Style {
    HEADER_WITH_TITLE
}
