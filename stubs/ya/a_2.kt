// Stand-in for the R8-renamed class a_2 of com.google.android.gms.dynamic (IObjectWrapper): the real library.
package ya

import com.google.android.gms.dynamic.IObjectWrapper

typealias a_2 = IObjectWrapper
