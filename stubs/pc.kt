// Stand-in for the R8-renamed class pc (root package), called once with 16 before the map's info window adapter is
// installed. Neither its result nor any effect shows at the call site, so it does nothing.
object pc {
    @JvmStatic
    fun e(code: Int) {
    }
}
