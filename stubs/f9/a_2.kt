// Stand-in for the R8-renamed MPAndroidChart class f9.a_2 (the chart view): hands on to the chart stand-in.
package f9

typealias a_2 = com.github.mikephil.charting.charts.BarChart
