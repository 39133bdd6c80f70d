/*
 * A placement-board ship with ship index 3, three cells long.
 */
package src.ships;

public final class Submarine extends Ship{

    public Submarine(int x, int y, int arc){
        super(3, x, y, arc);
    }
}
