/*
 * Fixed mapping between three book categories' numeric ids and their short labels: NL is 1, EU is
 * 2 and VDG is 3. The values sit in private static fields read through static getters.
 * CATEGORY_MAP and the Companion's titleToId and idToTitle translate between ids and labels. All
 * three are built from those same fields.
 */
package com.ey.nleytaxlaw.navigation;

import org.jetbrains.annotations.NotNull;

import java.util.HashMap;
import java.util.Map;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class BookConstants {

    private static String nlLabel = "NL";
    private static String euLabel = "EU";
    private static String vdgLabel = "VDG";
    private static long nlId = 1L;
    private static long euId = 2L;
    private static long vdgId = 3L;

    // Set id to label, e.g. 2 gives "EU".
    public static final Map<Long, String> CATEGORY_MAP = new HashMap<Long, String>();

    static {
        // The fields are not compile-time constants, so this block must stay below their
        // initializers; placed above them, it would store null labels under id 0.
        CATEGORY_MAP.put(nlId, nlLabel);
        CATEGORY_MAP.put(euId, euLabel);
        CATEGORY_MAP.put(vdgId, vdgLabel);
    }

    /**
     * Companion groups the label lookups and the two conversions; every method reads the outer
     * static getters.
     */
    public static final BookConstants.Companion Companion = new BookConstants.Companion((DefaultConstructorMarker)null);
    public static final String getEuLabel() {
        return euLabel;
    }

    public static final long getEuId() {
        return euId;
    }

    public static final String getNlLabel() {

        return nlLabel;
    }

    public static final long getNlId() {

        return nlId;
    }

    public static final String getVdgLabel() {

        return vdgLabel;
    }

    public static final long getVdgId() {

        return vdgId;
    }

    public static final class Companion {
        public final String getNlLabelValue() {
            return BookConstants.getNlLabel();
        }

        public final String getEuLabelValue() {
            return BookConstants.getEuLabel();
        }

        public final String getVdgLabelValue() {
            return BookConstants.getVdgLabel();
        }

        // Unknown titles map to 0
        public final long titleToId(@NotNull String title) {
            // Matching is exact and case-sensitive: "EU" gives 2, while "eu" gives 0.
            return Intrinsics.areEqual(title, getNlLabelValue()) ? BookConstants.getNlId() : (Intrinsics.areEqual(title, getEuLabelValue()) ? BookConstants.getEuId() : (Intrinsics.areEqual(title, getVdgLabelValue()) ? BookConstants.getVdgId() : 0l));
        }

        public final String idToTitle(long id) {
            // Inverse of titleToId. Any id other than 1, 2 or 3, including 0, returns the string
            // "EXCEPTION" and does not throw.
            return id == BookConstants.getNlId() ? getNlLabelValue() : (id == BookConstants.getEuId() ? getEuLabelValue() : (id == BookConstants.getVdgId() ? getVdgLabelValue() : "EXCEPTION"));
        }

        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
