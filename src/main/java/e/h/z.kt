package e.h

public open class z : y() {
    public companion object {
        @JvmStatic
        public fun <K, V> a(): Map<K, V> {
            // Unchecked cast: K and V are erased, so type mismatches surface only at use.
            return t.b as Map<K, V>
        }
    }
}
