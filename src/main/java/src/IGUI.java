package src;

import java.io.IOException;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.List;

/*
* The toolkit that the screens are built from
*/
public final class IGUI{

    //A menu that is its own command listener
    public static abstract class MenuList extends List implements CommandListener{

        public MenuList(String title, int type){
            super(title, type);
            setCommandListener(this);
        }

        public final void addItem(String label, Image image){
            append(label, image);
        }

        //Put a new label in place of the item holding the old one
        public final void replaceItem(String oldLabel, String newLabel, Image image){
            for (int i=0; i<size(); i++){
                if (getString(i)==oldLabel){
                    set(i, newLabel, image);
                }
            }
        }

        public final boolean isCommand(Command c, Command command){
            return c==command;
        }

        //The label of the chosen item, for the select command of the list
        public final String getLabel(Command c){
            if (c!=List.SELECT_COMMAND){
                return null;
            }
            return getString(getSelectedIndex());
        }
    }

    //Something drawn on a game canvas
    public static abstract class Sprite{
        public int x;
        public int y;
        public boolean visible = true;

        public abstract void paint(Graphics g);

        //Called once a tick
        public void update(){
        }
    }

    //The frames numbered first to last
    public static final class FrameRange{
        public int first;
        public int last;

        public FrameRange(int first, int last){
            this.first = first;
            this.last = last;
        }
    }

    //An image from a resource path, or with a range the numbered frames of a resource folder
    public static class ImageSprite extends Sprite{
        public Image[] frames;
        public int frame = 0;
        public int anchor;

        public ImageSprite(String path, int x, int y, int anchor, FrameRange range){
            this.x = x;
            this.y = y;
            this.anchor = anchor;
            try{
                if (range==null){
                    frames = new Image[]{Image.createImage(path)};
                }else{
                    frames = new Image[range.last-range.first+1];
                    for (int i=0; i<frames.length; i++){
                        frames[i] = Image.createImage(path+(range.first+i)+".png");
                    }
                }
            }catch (IOException ex){
                throw new RuntimeException(path+" "+ex.toString());
            }
        }

        public void paint(Graphics g){
            g.drawImage(frames[frame], x, y, anchor);
        }
    }

    //Frames shown in turn, each for delay ticks, inside a square of the given size
    public static final class AnimatedSprite extends ImageSprite{
        public int size;
        public int delay;
        int ticks = 0;

        public AnimatedSprite(String folder, int x, int y, int size, int delay, FrameRange range){
            super(folder, x, y, Graphics.TOP|Graphics.LEFT, range);
            this.size = size;
            this.delay = delay;
        }

        public final void update(){
            ticks++;
            if (ticks%delay==0){
                frame = (frame+1)%frames.length;
            }
        }

        public final void paint(Graphics g){
            g.setClip(x, y, size, size);
            super.paint(g);
        }
    }

    //A canvas of a fixed size that paints its sprites and runs a loop while it is shown
    public static abstract class GameCanvas extends Canvas implements Runnable{
        public int keyCode;
        public int messageStyle = 0xFFFFFF;
        public int width;
        public int height;
        Base game;
        Vector sprites = new Vector();
        Thread loop;

        public GameCanvas(Base game, int width, int height){
            this.game = game;
            this.width = width;
            this.height = height;
            setFullScreenMode(true);
        }

        public abstract void update();

        public abstract void handleKey(int key);

        public final void addSprite(Sprite s){
            sprites.addElement(s);
        }

        protected final void keyPressed(int key){
            handleKey(key);
        }

        protected final void showNotify(){
            loop = new Thread(this);
            loop.start();
        }

        public final void run(){
            Thread me = Thread.currentThread();
            while (loop==me){
                update();
                for (int i=0; i<sprites.size(); i++){
                    ((Sprite)sprites.elementAt(i)).update();
                }
                repaint();
                try{
                    Thread.sleep(40);
                }catch (InterruptedException ex){
                }
            }
        }

        protected final void paint(Graphics g){
            g.setColor(0);
            g.fillRect(0, 0, getWidth(), getHeight());
            for (int i=0; i<sprites.size(); i++){
                Sprite s = (Sprite)sprites.elementAt(i);
                //Each sprite draws inside the canvas size
                g.setClip(0, 0, width, height);
                if (s.visible){
                    s.paint(g);
                }
            }
        }

        //End the loop
        public final void stop(){
            loop = null;
        }

        //End the loop and let the sprites go
        public final void dispose(){
            stop();
            sprites.removeAllElements();
        }

        //The screen may be left while it is the one shown
        public final boolean canLeave(){
            return Display.getDisplay(game).getCurrent()==this;
        }

        //Back to the main menu, while this screen is the one shown
        public final void leave(){
            if (canLeave()){
                stop();
                //If there's not already the continue option
                if (game.menu.getString(0) != "Продолжить"){
                    game.menu.insert(0,"Продолжить",null);
                }
                game.show(game.menu);
            }
        }
    }
}
