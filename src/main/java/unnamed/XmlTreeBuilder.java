/*
 * Builds a node tree from XML tokens. parse and parseFragment let the base builder set up, then
 * push doc as the bottom of the open-element stack and switch the document's output syntax to XML.
 * process then attaches each token under the current element: start tags are pushed unless
 * self-closing, end tags pop back to the nearest matching open element, and comments, text, CDATA
 * and doctypes become leaf children.
 */
package unnamed;

import java.io.Reader;
import java.io.StringReader;
import java.util.List;

import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.parser.Token;

public class XmlTreeBuilder extends BaseTreeBuilder {

    @Override
    public ParseOptions getTreeBuilderState() {
        // XML parsing always uses the xmlDefault options.
        return ParseOptions.xmlDefault;
    }

    @Override
    public void parse(Reader input, String baseUri, ParserConfig settings) {
        super.parse(input, baseUri, settings);
        // With doc at the bottom of the stack, top-level nodes are appended to the document
        // itself.
        stack.add(doc);
        // set the document's XML-ness.
        doc.outputSettings.syntax = Document.OutputSettings.Syntax.xml;
    }

    @Override
    public List<DomNode> parseFragment(String inputFragment, Element context, String baseUri, ParserConfig settings) {
        // context is never read; the fragment is parsed as a standalone document, run at once, and
        // the result of doc.Ϩ() is returned.
        super.parse(new StringReader(inputFragment), baseUri, settings);
        stack.add(doc);
        doc.outputSettings.syntax = Document.OutputSettings.Syntax.xml;
        runParser();
        return doc.Ϩ();
    }

    @Override
    public boolean process(Token token) {
        // token type order: Doctype, StartTag, EndTag, Comment, Character, EOF
        switch (token.type.ordinal()) {
            case 1:
                Token.StartTag startTag = (Token.StartTag) token;
                // The tag is resolved through options, and duplicate attributes are removed and
                // the rest normalized before the element is built.
                TagType tag = TagType.valueOf(startTag.name(), options);
                startTag.attributes.deduplicate(options);
                AttributeList attributes = startTag.attributes;
                options.normalizeAttributes(attributes);
                Element el = new Element(tag, baseUri, attributes);
                currentElement().appendChild(el);
                // A self-closing element is never pushed, so later tokens go to its parent; only
                // tag names absent from knownTags also get selfClosing set on their TagType.
                if (startTag.selfClosing) {
                    if (!TagType.knownTags.containsKey(tag.tagName))
                        tag.selfClosing = true;
                } else
                    stack.add(el);
                break;
            case 2:
                Token.EndTag endTag = (Token.EndTag) token;
                String name = endTag.tagName;
                String normalName = options.normalizeTag(name);

                // find the nearest open element with this name
                int size = stack.size();
                Element found = null;
                for (int i = size - 1; i >= 0; i--) {
                    Element candidate = stack.get(i);
                    if (candidate.Ԕ().equals(normalName)) {
                        found = candidate;
                        break;
                    }
                }
                // An end tag with no open match is ignored and the stack is left unchanged.
                if (found == null)
                    return true;
                for (int i = size - 1; i >= 0; i--) {
                    Element next = stack.get(i);
                    stack.remove(i);
                    if (next == found)
                        break;
                }
                break;
            case 3:
                Token.Comment comment = (Token.Comment) token;
                CommentNode commentNode = new CommentNode(comment.getData());
                LeafNode insert = commentNode;
                // A bogus comment that reads as a declaration is swapped for one only when
                // asXmlDeclaration returns non-null; otherwise the comment node is kept.
                if (comment.bogus && commentNode.isXmlDeclaration()) {
                    // a bogus comment that reads as an XML declaration is inserted as one
                    XmlDeclarationNode decl = commentNode.asXmlDeclaration();
                    if (decl != null)
                        insert = decl;
                }
                currentElement().appendChild(insert);
                break;
            case 4:
                Token.Character c = (Token.Character) token;
                String data = c.data;
                // CDATA tokens keep their kind as CDataNode; all other character data becomes a
                // plain TextNode.
                TextNode node = c instanceof Token.CData
                        ? new CDataNode(data)
                        : new TextNode(data);
                currentElement().appendChild(node);
                break;
            case 0:
                Token.Doctype d = (Token.Doctype) token;
                // The doctype name is normalized, while the public and system identifiers are kept
                // as read.
                LeafNode doctypeNode = new DoctypeNode(
                        options.normalizeTag(d.name.toString()),
                        d.publicIdentifier.toString(),
                        d.systemIdentifier.toString());
                String pubSysKey = d.pubSysKey;
                // The pubSysKey attribute is set only when the token carries one.
                if (pubSysKey != null)
                    doctypeNode.attr("pubSysKey", pubSysKey);
                currentElement().appendChild(doctypeNode);
                break;
            // End of input adds nothing to the tree.
            case 5:
                break;
            default:
                throw new IllegalArgumentException("Unexpected token type: " + token.type);
        }
        // Every handled token returns true, ignored end tags included.
        return true;
    }
}
