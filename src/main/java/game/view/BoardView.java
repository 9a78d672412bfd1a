package game.view;

import app.mathgame.ProblemFactory;
import app.ui.node.LinearLayoutView;
import app.ui.node.TextElement;

/** The equation row of a math game: "a op b" in three labels side by side. */
public class BoardView extends LinearLayoutView {
    public TextElement left, operator, right;

    public BoardView() {
        addChild(left = new TextElement("", 0xffffffff).makeBold());
        addChild(operator = new TextElement("", 0xffffffff).makeBold());
        addChild(right = new TextElement("", 0xffffffff).makeBold());
    }

    public void setTexts(String first, String op, String second) {
        left.updateText(first);
        operator.updateText(op);
        right.updateText(second);
    }

    /** Shows the problem's operands and the symbol of its operator. */
    public void setOperands(int first, int op, int second) {
        setTexts(String.valueOf(first), ProblemFactory.operatorSymbol(op), String.valueOf(second));
    }
}
