package src;

import java.util.Random;

import javax.microedition.lcdui.Canvas;
import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;

import src.ships.ShipTypes;

/*
* This class is shown during the battle: the player shoots at the computer's board, the computer
* answers on the player's board
*/
public final class BattleScreen extends IGUI.GameCanvas{

    //Steps to the four cells next to a cell
    static final int[] DX = {1, -1, 0, 0};
    static final int[] DY = {0, 0, 1, -1};

    Board player;
    Board enemy;
    BoardView enemyView;
    Random random = new Random();
    public MessageBox messageBox;
    public int cursorX = 0;
    public int cursorY = 0;
    //True once a fleet is all sunk
    public boolean over = false;

    public BattleScreen(Base b, Board playerBoard, Board enemyBoard){
        super(b, 176, 208);
        player = playerBoard;
        enemy = enemyBoard;

        addSprite(new IGUI.ImageSprite("/res/background.png", 0, 0, 0, null));

        //The enemy's ships stay hidden, the cursor is on its board
        enemyView = new BoardView(2, 32, enemy);
        enemyView.showShips = false;
        enemyView.cursorX = 0;
        addSprite(enemyView);
        addSprite(new BoardView(86, 124, player));

        messageBox = new MessageBox(5, 2, 1, messageStyle, messageStyle, 1, 2);
        messageBox.scrolling = true;
        messageBox.setText("Ваш выстрел: выберите клетку и нажмите 5.");
        addSprite(messageBox);
    }

    public final void update(){
    }

    public final void handleKey(int key){
        keyCode = Icode.KeyMap.translate(key);
        //Move the cursor, it stays on the enemy's board
        if (keyCode==1 || keyCode==Canvas.KEY_NUM4){
            cursorX = Math.max(cursorX-1, 0);
        }
        if (keyCode==2 || keyCode==Canvas.KEY_NUM6){
            cursorX = Math.min(cursorX+1, 11);
        }
        if (keyCode==10 || keyCode==Canvas.KEY_NUM2){
            cursorY = Math.max(cursorY-1, 0);
        }
        if (keyCode==20 || keyCode==Canvas.KEY_NUM8){
            cursorY = Math.min(cursorY+1, 11);
        }
        enemyView.cursorX = cursorX;
        enemyView.cursorY = cursorY;
        //FIRE - shoot at the cell under the cursor
        if ((keyCode==30 || keyCode==Canvas.KEY_NUM5) && !over){
            int result = fire(enemy, cursorX, cursorY);
            if (result<0){
                messageBox.setText("Вы уже стреляли сюда.");
                return;
            }
            messageBox.setText(result==0 ? "Мимо" : result==1 ? "Попадание!" : "Корабль потоплен!");
            if (enemy.allSunk()){
                over = true;
                messageBox.setText("Вы победили!");
                return;
            }
            computerShot();
            if (player.allSunk()){
                over = true;
                messageBox.setText("Вы проиграли!");
            }
        }
        //Back to main menu screen
        if (keyCode==-1 || keyCode == -2){
            leave();
        }
    }

    //Shoot at a cell of a board; a hit plays a tone with the sound on
    final int fire(Board b, int x, int y){
        int result = b.shoot(x, y);
        if (result>0 && game.soundOn){
            try{
                Manager.playTone(60+result*12, 150, 80);
            }catch (MediaException ex){
                System.err.println(ex.toString());
            }
        }
        return result;
    }

    //The computer shoots once at the player's board, never at a cell shot before
    final void computerShot(){
        int x = -1;
        int y = 0;
        //Next to a hit on a ship still afloat, always at hard, less often at the easier levels
        if (random.nextInt(3)>=game.difficulty){
            for (int i=0; i<144 && x<0; i++){
                int ship = player.cells[i%12][i/12]-1;
                if (ship>=0 && player.shot[i%12][i/12] && player.hits[ship]<ShipTypes.lengths[ship]){
                    for (int d=0; d<4 && x<0; d++){
                        int nx = i%12+DX[d];
                        int ny = i/12+DY[d];
                        if (nx>=0 && ny>=0 && nx<12 && ny<12 && !player.shot[nx][ny]){
                            x = nx;
                            y = ny;
                        }
                    }
                }
            }
        }
        //Else a random cell not shot yet
        while (x<0 || player.shot[x][y]){
            x = random.nextInt(12);
            y = random.nextInt(12);
        }
        fire(player, x, y);
    }
}
