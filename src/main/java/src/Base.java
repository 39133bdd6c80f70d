package src;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.midlet.MIDlet;

/*
* The MIDlet that the phone starts; it holds the screens and the settings of the menu
*/
public final class Base extends MIDlet{

    public MainMenu menu;
    public InstructionsScreen instructions;
    public GameScreen placementScreen;
    public BattleScreen battleScreen;

    //0 hard, 1 normal, 2 easy
    public int difficulty;
    public boolean soundOn = true;

    public final void startApp(){
        //The menu is created once, on the first start
        if (menu==null){
            menu = new MainMenu(this);
            show(menu);
        }
    }

    public final void pauseApp(){
    }

    public final void destroyApp(boolean unconditional){
    }

    //Make a screen the current one
    public final void show(Displayable d){
        Display.getDisplay(this).setCurrent(d);
    }

    //End the MIDlet
    public final void exit(){
        destroyApp(true);
        notifyDestroyed();
    }
}
