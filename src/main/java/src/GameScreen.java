package src;

import java.util.Random;

import javax.microedition.lcdui.Canvas;

import src.ships.Battleship;
import src.ships.Carrier;
import src.ships.Cruiser;
import src.ships.Destroyer;
import src.ships.ShipTypes;
import src.ships.Submarine;

/*
* This class is shown during the placement setting screen
*/
public final class GameScreen extends IGUI.GameCanvas{

    //Grid related variables
    Board grid;
    BoardView gridView;
    /**
     * In this class the generator is used only to lay out the computer's board.
     */
    Random random = new Random();



    //For errors
    int errorTimer = 0;
    /**
     * Counts down once per update call after the last ship is placed. The battle screen is built
     * when it reaches zero.
     */
    int loadTimer = 0;


    /**
     * Ships are placed in order 0 to 4. A value of 5 means the whole fleet is placed.
     */
    public int shipIndex = 0;//index of current ship being set
    public int vertical = 0;//0 if ship is being set horizontal, 1 if set vertical, default horizontal
    public int cursorX = 0;
    public int cursorY = 0;

    public MessageBox messageBox;

    //Ships
    Battleship firstShip;
    Cruiser secondShip;
    Destroyer thirdShip;
    Submarine fourthShip;
    Carrier fifthShip;

    //Error boolean
    boolean hasError = false;

    public GameScreen(Base b){
        //Screen size
        super(b, 176, 208);

        
        //Set up background sprite
        addSprite(new IGUI.ImageSprite("/res/background.png", 0, 0, 0, null));

        //Board holding the player's ships
        grid = new Board(12,12);

        gridView = new BoardView(86,124, grid);

        addSprite(gridView);

        //The ships are drawn from the board's first cell
        firstShip = new Battleship(86, 124, 3);
        secondShip = new Cruiser(86, 124, 3);
        thirdShip= new Destroyer(86, 124, 3);
        fourthShip= new Submarine(86, 124, 3);
        fifthShip= new Carrier(86, 124, 3);
        //Set up the message bar
        messageBox = new MessageBox(5,2,1, messageStyle,messageStyle,1,2);
        messageBox.scrolling =true;
        messageBox.setText("Позиция ваших кораблей, нажмите * для поворота. -");
        addSprite(messageBox);
        

        addSprite(firstShip);
        addSprite(secondShip);
        addSprite(thirdShip);
        addSprite(fourthShip);
        addSprite(fifthShip);

        //Set up the radar
        addSprite(new IGUI.AnimatedSprite("/res/radar/", 8, 12, 48, 7, new IGUI.FrameRange(5, 10)));

        // Only the first ship starts selected. Each placement passes the selection to the next
        // ship.
        firstShip.visible=true;
        firstShip.orientation=vertical;
        firstShip.selected=true;

    }



    public final void update(){
        //Logic for setting up the message error messages
        if (errorTimer>0){
            errorTimer--;
            if (errorTimer==0){
                hasError=false;
                messageBox.setText("Позиция ваших кораблей, нажмите * для поворота. -");
            }
        }
        //Logic for loading the battle screen
        if (loadTimer>0){
            loadTimer--;
            if (loadTimer==0){
                // Placement stops before the battle screen is built from the player's grid and a
                // random enemy board. placementScreen is then cleared, so the menu's "Продолжить"
                // goes to the battle.
                stop();
                game.battleScreen = new BattleScreen(game, grid, createRandomBoard());
                // Set Battle Screen as the current screen
                game.show(game.battleScreen);
                dispose();
                game.placementScreen=null;
            }
        }
    }
    //Randomly create a board of ships
     protected final Board createRandomBoard(){
    	//Set up a board
    	Board board = new Board(12,12);
    	//Start with ship 0
    	 int i = 0;
    	 //Track the number of attempts to place a ship
    	 int attempts = 0;
    	 //Repeat until all ships are set
    	 while (i<5){
    		 try{
	    		 // Math.abs of a remainder by 12 gives 0 to 11.
	    		 int x = Math.abs(random.nextInt()%12);
	    		 int y = Math.abs(random.nextInt()%12);
	    		 //Pick a random orientation
	    		 int o = Math.abs(random.nextInt() %2);
	    		 if (o > 1)
	    			 o = 1;
	    		//Are ships out of bounds?
	    		if (y + ShipTypes.lengths[i] > 12){
	    			// Out-of-range starts do not count toward attempts.
	    			continue;
	    		}
	    		//Are ships out of bounds?
	    		if (x + ShipTypes.lengths[i] > 12){
	    			continue;
	    		}
	    		//Try to place the ship on the board
				if (board.canPlace(x,y,i,o)){
					board.placeShip(i, x, y, o);
					i++;
					// The collision counter is per ship, so it restarts after each success.
					attempts = 0;
				} else {
					//No room, try again
					attempts ++;
					//This many collisions with ships lets see if we can find a spot
					if (attempts > 500){
						//Procedurally place the ship
						attempts = 0;
						// After 500 collisions the grid is scanned in order for the first cell
						// that fits. placed is tested first, so once i has advanced (possibly to
						// 5) nothing more is checked or filled in this scan. If the scan finds
						// nothing, random tries resume with the counter at zero.
						boolean placed = false;
						for (int x2=0; x2<12; x2++){
							for (int y2=0; y2<12; y2++){
								for (int o2=0; o2<2; o2++){
									//Out of bounds?

									if (!placed && (o2 == 0 ?
											x2+ShipTypes.lengths[i]<=12 :
											y2+ShipTypes.lengths[i]<=12) &&
											board.canPlace(x2, y2, i, o2)){
										board.placeShip(i, x2, y2, o2);
										i += 1;
										placed = true;
									}
								}

							}
						}
					}

				}
    		 }catch (Exception ex){
    			 // An exception leaves i unchanged, so the same ship is tried again.
    			 System.err.println("Компьютер развертывается" + ex.toString());
    			 System.err.println(i);
    		 }
    	 }
    	 //Return a board with ships set
    	 return board;
    }


        /**
        * Method takes a key and calculates its effect on the game
        */
       public final void handleKey(int key){

           //Get which key has been pressed
           keyCode = Icode.KeyMap.translate(key);
           //Once the fleet is placed only the soft keys are handled
           if (shipIndex>4 && keyCode!=-1 && keyCode!=-2){
               return;
           }

           //LEFT
           if (keyCode==1 || keyCode == Canvas.KEY_NUM4){
               // Left and up need only the zero limit, since the ship extends right or down from
               // the cursor.
               cursorX--;
               if (cursorX<0){
                   cursorX=0;
               }
           }
           //RIGHT
           if (keyCode==2 || keyCode == Canvas.KEY_NUM6){
               cursorX++;
               if (cursorX>11){
                   cursorX=11;
               }
               //Cant fall off the screen
               if (vertical == 0 && cursorX+ShipTypes.lengths[shipIndex]>12){
                   // A horizontal ship must end inside the 12 columns. With length 4 the cursor
                   // stops at column 8.
                   cursorX = 12-ShipTypes.lengths[shipIndex];
               }
           }
           //UP
           if (keyCode==10|| keyCode == Canvas.KEY_NUM2){
               cursorY--;
               if (cursorY<0){
                   cursorY=0;
               }
           }
           //DOWN
           if (keyCode==20|| keyCode == Canvas.KEY_NUM8){
               cursorY++;
               if (cursorY>11){
                   cursorY=11;
               }
               //Cant fall off the screen
               if (vertical == 1 && cursorY+ShipTypes.lengths[shipIndex]>12){
                   // The same limit applies to rows while the ship is vertical.
                   cursorY = 12-ShipTypes.lengths[shipIndex];
               }
           }
           //ASTERISK ROTATE PIECES
            if (keyCode ==-12){
                if (vertical == 0){
                    vertical=1;
               }else{
                    vertical=0;
                }
               //Cant fall off the screen
               if  (vertical ==  0){
                   // After rotating, the cursor is pulled back along the new axis so the whole
                   // ship stays on the board.
                   if (cursorX+ShipTypes.lengths[shipIndex]>11){
                       cursorX = 12-ShipTypes.lengths[shipIndex];
                   }
               }else{
                   if (cursorY+ShipTypes.lengths[shipIndex]>11){
                       cursorY = 12-ShipTypes.lengths[shipIndex];
                   }
               }
           }
           //FIRE/SELECT - select the position of the ships
           if (keyCode ==30||keyCode==Canvas.KEY_NUM5){
               //Place the ship if possible
               if (grid.canPlace(cursorX, cursorY,
               shipIndex, vertical)){
                   //Add the ship to the grid
                   grid.placeShip(shipIndex, cursorX, cursorY, vertical);
                   //Deselect the current ship
                   switch (shipIndex){
                        // The placed ship stays visible but is no longer selected.
                        case 0:
                            //Reset properties of the ship sprites
                            firstShip.visible=true;
                            firstShip.selected=false;
                            break;
                        case 1:
                            //Reset properties of the ship sprites
                            secondShip.visible=true;
                            secondShip.selected=false;
                            break;
                       case 2:
                            //Reset properties of the ship sprites
                            thirdShip.visible=true;
                            thirdShip.selected=false;
                            break;
                       case 3:
                            //Reset properties of the ship sprites
                            fourthShip.visible=true;
                            fourthShip.selected=false;
                            break;
                    case 4:
                            //Reset properties of the ship sprites
                            fifthShip.visible=true;
                            fifthShip.selected=false;
                            break;
                    }
                    //Put a reference to the next ship
                    shipIndex += 1;
                    //Display the next ship
                    switch (shipIndex){
                        // Index 5 matches no case, so no sprite is selected once the fleet is
                        // complete.
                        case 0:
                            //Reset properties of the ship sprites
                            firstShip.visible=true;
                            firstShip.selected=true;
                            break;
                        case 1:
                            //Reset properties of the ship sprites
                            secondShip.visible=true;
                            secondShip.selected=true;
                            break;
                        case 2:
                            //Reset properties of the ship sprites
                            thirdShip.visible=true;
                            thirdShip.selected=true;
                            break;
                        case 3:
                            //Reset properties of the ship sprites
                            fourthShip.visible=true;
                            fourthShip.selected=true;
                            break;
                        case 4:
                            //Reset properties of the ship sprites
                            fifthShip.visible=true;
                            fifthShip.selected=true;
                            break;
                    }

                    //Reset the cursor position to the top corner
                    cursorX = 0;
                    cursorY = 0;
                    // vertical is reset before the fit check below, so that check always takes the
                    // horizontal branch.
                    vertical = 0;

                    //Have all ships been placed?
                    if (shipIndex>4){
                        //Show loading message - load up battle screen
                        try{
                            messageBox.setText("Загрузка игры...");
                            // Five update calls pass before the battle screen is built. The
                            // loading text stays in the message bar meanwhile.
                            loadTimer = 5;
                        }catch (Exception ex){
                            System.err.println("Начать заново"+ex.toString());
                        }
                        // Returning skips the sprite update below, which has no sprite for index
                        // 5.
                        return;
                    }else{
                        //Stop ship from falling off the screen
                        if (vertical == 0){
                            // Horizontal position, ensure can fit on screen
                            if (cursorX+ShipTypes.lengths[shipIndex] > 11){
                                cursorX = 12-ShipTypes.lengths[shipIndex];
                            }
                        }else{
                            //Vertical position, ensure can fit on screen vertically
                            if (cursorY+ShipTypes.lengths[shipIndex] > 11){
                                cursorY = 12-ShipTypes.lengths[shipIndex];
                            }
                        }
                        //Restore the placement hint after an error
                        if (hasError){
                          // The hint returns at once here. errorTimer keeps running and sets the
                          // same hint again when it reaches zero.
                          messageBox.setText("Позиция ваших кораблей, нажмите * для поворота. -");
                        }
                    }
               }else{
                    //cant place - bad message
                    messageBox.setText("Вы не можете здесь поставить ваш корабль. -");
                    // The error text stays for 400 update calls before update restores the hint.
                    errorTimer = 400;
                    hasError = true;
               }
           }
           //Update the current ship pos
            switch (shipIndex){
                // The selected ship's sprite follows the cursor and orientation. Ships already
                // placed keep their last position.
                case 0:
                    firstShip.gridX = cursorX;
                    firstShip.gridY = cursorY;
                    firstShip.orientation = vertical;
                    break;
                case 1:
                    secondShip.gridX = cursorX;
                    secondShip.gridY = cursorY;
                    secondShip.orientation = vertical;
                    break;
                case 2:
                    thirdShip.gridX = cursorX;
                    thirdShip.gridY = cursorY;
                    thirdShip.orientation = vertical;
                    break;
                case 3:
                    fourthShip.gridX = cursorX;
                    fourthShip.gridY = cursorY;
                    fourthShip.orientation = vertical;
                    break;
                case 4:
                    fifthShip.gridX = cursorX;
                    fifthShip.gridY = cursorY;
                    fifthShip.orientation = vertical;
                    break;
                }
            //Back to main menu screen
            if (keyCode==-1 || keyCode == -2){
                leave();
            }
        }

}
