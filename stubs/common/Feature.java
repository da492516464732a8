// Stand-in for a Play services feature (name and version), written from app/sync's calls.
package common;

public final class Feature {
    public final String name;
    public final long version;

    public Feature(String name, long version) {
        this.name = name;
        this.version = version;
    }
}
