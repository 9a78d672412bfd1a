/*
 * Reads XML with a pull parser and passes each text node to a listener, together with its depth
 * and the name of the start tag it follows; a small builder writes XML text by string
 * concatenation. parseString turns the text into UTF-8 bytes and calls parseStream, which calls
 * parseStreamLimited with a cap of 1000 events. Every parser comes from one shared factory created
 * when the class loads. XmlBuilder expects startTag first, then elements, then endTag, and only
 * then build.
 */
package app.util;

import java.io.ByteArrayInputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * Xml解析工具类，使用事件解析
 */
public class XmlUtils {
    /**
     * Created once at class load; createParserFactory returns null if the factory cannot be made.
     */
    public static XmlPullParserFactory parserFactory = createParserFactory();

    /**
     * 关闭可关闭对象，忽略异常
     *
     * @param closeable 可关闭对象
     */
    public static final void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * 创建XML解析器工厂
     *
     * @return XmlPullParserFactory实例
     */
    public static XmlPullParserFactory createParserFactory()
    {
        XmlPullParserFactory parserFactory = null;
        try {
            parserFactory = XmlPullParserFactory.newInstance();
            // With namespace processing on, getName returns the local name without any prefix.
            parserFactory.setNamespaceAware(true);
        } catch(XmlPullParserException exception) {
            exception.printStackTrace();
        }
        return parserFactory;
    }

    /**
     * 解析XML字符串
     *
     * @param text XML字符串文本
     * @param listener 文本回调监听器
     */
    public static void parseString(String text, OnTextListener listener) {
        if (text == null) return;
        try {
            // The bytes are UTF-8 to match the encoding given to setInput in parseStreamLimited.
            byte[] bytes = text.getBytes("UTF-8");
            ByteArrayInputStream in = new ByteArrayInputStream(bytes);
            parseStream(in, listener);
        } catch (UnsupportedEncodingException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 解析XML输入流
     *
     * @param in 输入流
     * @param listener 文本回调监听器
     */
    public static void parseStream(InputStream in, OnTextListener listener) {
        parseStreamLimited(in, listener, 1000);
    }

    /**
     * 解析XML输入流（限制事件数量）
     *
     * @param in 输入流
     * @param listener 文本回调监听器
     * @param maxCount 最大事件数量
     */
    public static void parseStreamLimited(InputStream in, OnTextListener listener, int maxCount) {
        // The stream is closed even when there is no listener, so the caller gives up the stream
        // in every case.
        if (listener == null) {
            closeQuietly(in);
            return;
        }

        try {
            XmlPullParser parser = parserFactory.newPullParser();
            parser.setInput(in, "UTF-8");
            int eventType = parser.getEventType();
            int count = 0;
            String name = null;
            while(eventType != XmlPullParser.END_DOCUMENT) {
                // The cap counts calls to next, so with maxCount 0 nothing is read and later text
                // is never reported.
                if (count >= maxCount) {
                    break;
                }
                count ++;
                eventType = parser.next();
                // name holds the latest start tag and is cleared at each end tag. For
                // <a>x<b>y</b>z</a> this reports "x" under a at depth 1 and "y" under b at depth
                // 2, but skips "z" because </b> cleared name.
                if (eventType == XmlPullParser.TEXT) {
                    if (name != null) {
                        listener.onText(parser.getDepth(), name, parser.getText());
                    }
                } else if (eventType == XmlPullParser.START_TAG) {
                    name = parser.getName();
                } else if (eventType == XmlPullParser.END_TAG) {
                    name = null;
                }
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        } finally {
            closeQuietly(in);
        }
    }


    /**
     * XML构建器，用于构建标准格式的XML
     */
    public static class XmlBuilder {
        public StringBuilder builder = new StringBuilder();
        public String rootTag;

        /**
         * 构造函数
         * 
         * @param rootTag 根标签名称
         */
        public XmlBuilder(String rootTag) {
            this.rootTag = rootTag;
        }

        /**
         * 追加元素，文本不转义
         * 
         * @param tag 标签名称
         * @param text 文本内容
         * @return XmlBuilder实例
         */
        public XmlBuilder appendElement(String tag, String text) {
            // Each element starts on a new line. The text is inserted without escaping, so any
            // markup in it becomes part of the XML.
            builder.append("\r\n<").append(tag).append(">")
                    .append(text).append("</").append(tag).append(">");
            return this;
        }

        /**
         * 追加CDATA元素
         * 
         * @param tag 标签名称
         * @param text 文本内容
         * @return XmlBuilder实例
         */
        public XmlBuilder appendCDataElement(String tag, String text) {
            // Inside CDATA, characters such as < and & need no escaping.
            builder.append("\r\n<").append(tag).append(">").append("<![CDATA[").append(text).append("]]>").append("</").append(tag).append(">");
            return this;
        }

        /**
         * 清空已有内容并开始根标签
         * 
         * @return XmlBuilder实例
         */
        public XmlBuilder startTag() {
            // The buffer is cleared here, so calling startTag again starts a new document and
            // discards earlier elements.
            builder.delete(0, builder.length());
            builder.append("<").append(rootTag).append(">");
            return this;
        }

        /**
         * 构建XML字符串
         * 
         * @return XML字符串
         */
        public String build() {
            return builder.toString();
        }

        /**
         * 结束根标签
         * 
         * @return XmlBuilder实例
         */
        public XmlBuilder endTag() {
            // build does not close the root itself, so endTag must be called before build.
            builder.append("\r\n").append("</").append(rootTag).append(">");
            return this;
        }
    }

    /**
     * XML文本回调接口
     */
    public static interface OnTextListener {
        /**
         * 获取节点文本的回调
         * @param depth XML解析深度
         * @param name 当前节点名称
         * @param text 当前节点文本
         */
        public void onText(int depth, String name, String text);
    }

};
