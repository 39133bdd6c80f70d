/*
 * A placement-board ship with ship index 1, three cells long.
 */
package src.ships;

public final class Cruiser extends Ship{

    public Cruiser(int x, int y, int arc){
        super(1, x, y, arc);
    }
}
