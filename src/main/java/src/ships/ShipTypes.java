package src.ships;

/*
* What the ships have in common, by ship index
*/
public final class ShipTypes{

    //Battleship, Cruiser, Destroyer, Submarine, Carrier
    public static final int[] lengths = {4, 3, 2, 3, 5};
}
