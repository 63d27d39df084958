package dalvato.util.html;

import java.net.URL;

import javax.swing.text.Document;
import javax.swing.text.html.HTMLDocument;
import javax.swing.text.html.HTMLEditorKit;

import dalvato.ui.HelpFrame;

/**
 * An HTML editor kit for the manual pages, which are read from the class path: relative names
 * in a page (images) are resolved from the manual folder {@link HelpFrame#HELP_LOCATION} on
 * the class path.
 */
public class ResourceHTMLEditorKit extends HTMLEditorKit
{
	private static final long serialVersionUID = 1L;

	public Document createDefaultDocument()
	{
		HTMLDocument doc = (HTMLDocument) super.createDefaultDocument();
		URL base = ResourceHTMLEditorKit.class.getResource(HelpFrame.HELP_LOCATION + "index.html");
		if (base != null)
			doc.setBase(base);
		return doc;
	}
}
