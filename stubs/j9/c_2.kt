// Stand-in for the R8-renamed MPAndroidChart class j9.c_2 (Highlight): hands on to the chart stand-in.
package j9

typealias c_2 = com.github.mikephil.charting.highlight.Highlight
