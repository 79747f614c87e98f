// Stand-in for the styled dialog library: the dialog's header style.
package d.f.a.b.j;

public enum b_2 {
    HEADER_WITH_TITLE
}
