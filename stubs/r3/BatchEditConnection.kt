// Stand-in for the R8-renamed name of android.view.inputmethod.InputConnection (the connection emoji2 wraps deletes in).
package r3

typealias BatchEditConnection = android.view.inputmethod.InputConnection
