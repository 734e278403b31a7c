// Stand-in for the Play services Result.
package c.e.b.a.e.m;

public interface j {
}
