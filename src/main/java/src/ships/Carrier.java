/*
 * A placement-board ship with ship index 4, five cells long.
 */
package src.ships;

public final class Carrier extends Ship{

    public Carrier(int x, int y, int arc){
        super(4, x, y, arc);
    }
}
