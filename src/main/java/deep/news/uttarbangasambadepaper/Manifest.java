/*
 * Holds the package-scoped C2D_MESSAGE permission name as a constant.
 */
package deep.news.uttarbangasambadepaper;

public final class Manifest {
    public static final class permission {
        public static final java.lang.String C2D_MESSAGE = "deep.news.uttarbangasambadepaper.permission.C2D_MESSAGE";
    }
}
