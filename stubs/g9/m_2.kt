// Stand-in for the R8-renamed MPAndroidChart class g9.m_2 (MarkerView): hands on to the chart stand-in.
package g9

typealias m_2 = com.github.mikephil.charting.components.MarkerView
