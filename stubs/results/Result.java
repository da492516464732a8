// Stand-in for the Play services call result type, written from app/sync's calls.
package results;

public interface Result {
}
