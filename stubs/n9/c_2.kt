// Stand-in for the R8-renamed MPAndroidChart class n9.c_2 (MPPointF): hands on to the chart stand-in.
package n9

typealias c_2 = com.github.mikephil.charting.utils.MPPointF
