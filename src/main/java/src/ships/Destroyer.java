/*
 * A placement-board ship with ship index 2, two cells long.
 */
package src.ships;

public final class Destroyer extends Ship{

    public Destroyer(int x, int y, int arc){
        super(2, x, y, arc);
    }
}
