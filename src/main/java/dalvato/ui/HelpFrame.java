package dalvato.ui;

import java.awt.Point;

import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

import stella.util.FileHelp;

/**
 * A frame to display help files.
 */
public class HelpFrame extends JFrame implements HyperlinkListener
{
	private static final long serialVersionUID = 5808693095984402350L;
	
	public static final String HELP_LOCATION = "/docs/manual/html/";
	private static final String DEFAULT_TITLE = "Help";
		
	private JScrollPane instrScroll;
	
	/**
	 * Creates a new HelpFrame with default title.
	 */
	public HelpFrame()
	{
		this(DEFAULT_TITLE);
	}
	
	/**
	 * Creates a new HelpFrame with custom title.
	 * @param title Title to use
	 */
	public HelpFrame(String title)
	{
		super(title);
		init();
		setSize(600, 400);
	}
	
	private void init()
	{
		JSplitPane split = new JSplitPane();
		split.setOneTouchExpandable(true);
		split.setDividerLocation(300);
		

		JEditorPane help = new JEditorPane();
		
		// The kit must be registered before setContentType("text/lhtml") below. Otherwise the pane
		// has no kit for that type.
		JEditorPane.registerEditorKitForContentType(
				"text/lhtml", 
				"dalvato.util.html.ResourceHTMLEditorKit");
		
		help.setEditable(false);
		help.setContentType("text/lhtml");
		help.addHyperlinkListener(this);
		
		String html = FileHelp.getDocumentFile(HELP_LOCATION + "index.html");
		help.setText(html);
		
		instrScroll = new JScrollPane(help);
		getContentPane().add(instrScroll);
	}
	
	/**
	 * The page name without its anchor. It starts at index.html to match the page loaded in
	 * init().
	 */
	private String currPage = "index.html";
	
	public void hyperlinkUpdate(HyperlinkEvent e)
	{
		if (e.getEventType() == HyperlinkEvent.EventType.ACTIVATED)
		{
			JEditorPane pane = (JEditorPane) e.getSource();
			String desc = e.getDescription();
			// Any link starting with "http" is refused. All other descriptions are treated as file
			// names relative to HELP_LOCATION.
			if (desc.startsWith("http"))
			{
				JOptionPane.showMessageDialog(this, "Loading external pages not allowed. Tried to access "
						+ desc + ".", "Error", JOptionPane.ERROR_MESSAGE);
				return;
			}
			else
			{
				if (desc.lastIndexOf('#') != -1)
				{
					// Strips the anchor, e.g. "intro.html#usage" becomes "intro.html". The anchor
					// itself is never scrolled to.
					desc = desc.substring(0, desc.lastIndexOf('#'));
				}
				// A link to the page already shown does nothing, including anchor links within
				// that page ("#usage" is left empty by the stripping above).
				if (desc.isEmpty() || desc.equals(currPage))
				{
					return;
				}
				currPage = desc;
				String fileName = HELP_LOCATION + desc;
				
				String text = FileHelp.getDocumentFile(fileName);
				pane.setText(text);
				
				// A newly loaded page starts at the top rather than at the previous scroll
				// position.
				instrScroll.getViewport().setViewPosition(new Point(0, 0));				
			}
		}
		
	}
}
