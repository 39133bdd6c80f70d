/*
 * Builds the top-level menu and turns each selection into an action on the shared Base object:
 * switching screens, exiting, or changing the difficulty and sound settings stored on it.
 * Selections are told apart by the label returned for the command, so each item's text also
 * records the current state of its setting. Toggling an option swaps its item for the next label.
 * The constructor sets difficulty to 1 to match the initial Нормально label.
 */
package src;

import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;

//The main menu
public final class MainMenu extends IGUI.MenuList{

    Command exitCommand = new Command("Выход",Command.EXIT,1);
    Base game;



    public MainMenu(Base g){
        //Style of screen
        super("Корабли",Choice.IMPLICIT);
        game = g;

        //Set up the navigation commands
        addCommand(exitCommand);

        //Set up the selection items on the menu
        addItem("Новая игра",null);
        addItem("Уровень: Нормально",null);
        addItem("Инструкции",null);
        addItem("Звук: Включен", null);
        addItem("Выход",null);

        game.difficulty=1;
    }



    public final void commandAction(Command c, Displayable s){
        //Exit command
        if (isCommand(c,exitCommand)){
            game.exit();
            return;
        }
        // Each branch returns at once; otherwise the label just written would match a later check
        // and advance the setting again. Difficulty cycles Легко to Нормально to Сложно to Легко,
        // storing 1 for Нормально, 0 for Сложно and 2 for Легко.
        if (getLabel(c)=="Уровень: Легко"){
            replaceItem("Уровень: Легко","Уровень: Нормально",null);
            game.difficulty=1;
            return;
        }
        if (getLabel(c)=="Уровень: Нормально"){
            replaceItem("Уровень: Нормально","Уровень: Сложно",null);
            game.difficulty=0;
            return;
        }
        if (getLabel(c)=="Уровень: Сложно"){
            replaceItem("Уровень: Сложно","Уровень: Легко",null);
            game.difficulty=2;
            return;
        }
        if (getLabel(c)=="Новая игра"){
            // Clearing the old battle screen makes a later Продолжить go back to the placement
            // screen instead of the previous battle.
            if (game.battleScreen!=null){
                game.battleScreen.dispose();
                game.battleScreen = null;
            }
            game.placementScreen = new GameScreen(game);
            game.show(game.placementScreen);
            return;
        }
        if (getLabel(c)=="Продолжить"){
            if (game.battleScreen==null){
                game.show(game.placementScreen);
                return;
            }else {
                game.show(game.battleScreen);
                return;
            }
        }
        if (getLabel(c)=="Выход"){
            game.exit();
            return;
        }
        if (getLabel(c)=="Инструкции"){
            game.instructions = new InstructionsScreen(game);
            game.show(game.instructions);
            return;
        }
        if (getLabel(c)=="Звук: Включен"){
            replaceItem("Звук: Включен","Звук: Выключен",null);
            game.soundOn=false;
            return;
        }
        if (getLabel(c)=="Звук: Выключен"){
            replaceItem("Звук: Выключен","Звук: Включен",null);
            game.soundOn=true;
            return;
        }
    }


}
