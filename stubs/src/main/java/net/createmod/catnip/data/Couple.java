// Stand-in for Catnip's Couple: a pair of values of one type.
package net.createmod.catnip.data;

public class Couple<T> {
    private final T first, second;

    private Couple(T first, T second) { this.first = first; this.second = second; }

    public static <T> Couple<T> create(T first, T second) { return new Couple<>(first, second); }

    public T getFirst() { return first; }
    public T getSecond() { return second; }
}
