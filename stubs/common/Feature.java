// Stand-in for a Play services feature type, which app/sync names in arrays only.
package common;

public final class Feature {
}
