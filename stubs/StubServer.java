/*
 * StubServer: a small stand-in for the comic app's own server (the JAD's Server-URL), which
 * cannot be had. It is not that server: it only answers the requests the client code makes, in the
 * forms the client parses, computing every answer from the small data set in stubs/data
 * (data.txt, message.txt, pages/*.png, covers/*.png). Feedback is appended to stubs/feedback.log.
 *
 * Run from the repository root (JDK 11+):  java stubs/StubServer.java [port] [dataDir]
 * Defaults: port 8765 (or -Dstub.port), dataDir stubs/data (or -Dstub.data). Binds 127.0.0.1 only.
 * Point the JAD's Server-URL at http://127.0.0.1:8765/ . Also compiles with javac --release 8.
 *
 * Paths are matched on their last two segments (e.g. center/getCatalog), so a Server-URL with a
 * prefix such as http://127.0.0.1:8765/comic/ works too. Unknown paths get 404; unknown ids get an
 * empty list or an empty root (a missing cover or packet gets 404). Requests sent through the WAP
 * gateway (absolute URI, X-Online-Host header) are answered the same way.
 */
import java.io.*;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.*;

public class StubServer implements Runnable {
    static final String XML_HEAD = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>";
    static File dataDir;
    static File feedbackLog;

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("stub.port", 8765);
        String dir = args.length > 1 ? args[1] : System.getProperty("stub.data");
        if (dir == null) dir = new File("stubs/data").isDirectory() ? "stubs/data" : "data";
        dataDir = new File(dir);
        if (!new File(dataDir, "data.txt").isFile()) {
            System.err.println("StubServer: no data.txt in " + dataDir.getAbsolutePath()
                    + " (run from the repository root or pass the data folder as 2nd argument)");
            System.exit(2);
        }
        feedbackLog = new File(dataDir.getAbsoluteFile().getParentFile(), "feedback.log");
        ServerSocket server = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
        System.out.println("StubServer listening on http://127.0.0.1:" + server.getLocalPort()
                + "/ (data: " + dataDir.getPath() + ")");
        while (true) {
            Thread t = new Thread(new StubServer(server.accept()));
            t.setDaemon(true);
            t.start();
        }
    }

    private final Socket socket;

    StubServer(Socket socket) {
        this.socket = socket;
    }

    /** One request per connection: read it, answer in a single write, then close gracefully. */
    public void run() {
        try {
            socket.setSoTimeout(20000);
            InputStream in = new BufferedInputStream(socket.getInputStream());
            String requestLine = readLine(in);
            if (requestLine == null || requestLine.length() == 0) return;
            String[] parts = requestLine.split(" ");
            String target = parts.length > 1 ? parts[1] : "/";
            Map<String, String> headers = new HashMap<String, String>();
            for (String h = readLine(in); h != null && h.length() > 0; h = readLine(in)) {
                int c = h.indexOf(':');
                if (c > 0) headers.put(h.substring(0, c).trim().toLowerCase(Locale.ROOT), h.substring(c + 1).trim());
            }
            byte[] body = readBody(in, headers);
            if (target.regionMatches(true, 0, "http://", 0, 7)) { // absolute URI (through a proxy)
                int slash = target.indexOf('/', 7);
                target = slash < 0 ? "/" : target.substring(slash);
            }
            int q = target.indexOf('?');
            String path = q < 0 ? target : target.substring(0, q);
            Map<String, String> params = new HashMap<String, String>();
            parseForm(q < 0 ? "" : target.substring(q + 1), params);
            parseForm(new String(body, StandardCharsets.UTF_8), params);
            String[] seg = path.split("/");
            String endpoint = seg.length >= 2 ? seg[seg.length - 2] + "/" + seg[seg.length - 1] : path;
            byte[] response;
            try {
                response = handle(endpoint, params);
            } catch (Exception e) {
                e.printStackTrace();
                response = http(500, "text/plain; charset=UTF-8", utf8("error: " + e));
            }
            String host = headers.get("x-online-host");
            System.out.println(parts[0] + " " + target + (host != null ? " [X-Online-Host " + host + "]" : "")
                    + " -> " + new String(response, 9, 3, StandardCharsets.ISO_8859_1) + ", " + response.length + " bytes");
            OutputStream out = socket.getOutputStream();
            out.write(response); // status line, headers and body in one write
            out.flush();
            socket.shutdownOutput();
            socket.setSoTimeout(2000); // drain what the client still sends so the close is not a reset
            while (in.read() != -1) { }
        } catch (IOException e) {
            // client went away or timed out; nothing to do
        } finally {
            try { socket.close(); } catch (IOException e) { }
        }
    }

    // ---------------------------------------------------------------- endpoints

    static byte[] handle(String endpoint, Map<String, String> p) throws IOException {
        Map<String, List<String[]>> d = load();
        List<String[]> books = rows(d, "book"), chapters = rows(d, "chapter");
        List<String> recs = new ArrayList<String>();
        if (endpoint.equals("center/getMessage")) {
            File f = new File(dataDir, "message.txt");
            String message = f.isFile() ? new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8) : "";
            return xml("<message>" + text(message.replace("\uFEFF", "").trim()) + "</message>");
        } else if (endpoint.equals("center/getCatalog")) {
            String id = p.containsKey("catalogid") ? p.get("catalogid") : "";
            for (String[] c : rows(d, "catalog")) if (c[1].equals(id)) recs.add(record("Catalog", "id", c[0], "name", c[2]));
            for (String[] b : books) if (b[1].equals(id)) recs.add(record("Book", "id", b[0], "name", b[2]));
        } else if (endpoint.equals("center/getHotBook")) {
            for (String[] b : books) if (b[3].equals("1")) recs.add(record("Book", "bookId", b[0], "bookName", b[2]));
        } else if (endpoint.equals("center/getNewestSection") || endpoint.equals("center/getFreeSection")) {
            boolean freeOnly = endpoint.equals("center/getFreeSection");
            List<String[]> sorted = new ArrayList<String[]>(chapters);
            Collections.sort(sorted, new Comparator<String[]>() {
                public int compare(String[] a, String[] b) { return b[5].compareTo(a[5]); }
            });
            for (String[] c : sorted) {
                if (!freeOnly || fee(c) == 0) recs.add(record("Section", "sectionId", c[0], "sectionName", fullName(c, books)));
            }
        } else if (endpoint.equals("repository/getSectionsByBookId")) {
            for (String[] c : chapters) if (c[1].equals(str(p.get("bookid")))) recs.add(record("Section", "id", c[0], "name", c[2]));
        } else if (endpoint.equals("repository/searchBook")) {
            String kw = str(p.get("keyword")).trim().toLowerCase(Locale.ROOT);
            for (String[] b : books) if (b[2].toLowerCase(Locale.ROOT).contains(kw)) recs.add(record("Book", "id", b[0], "name", b[2]));
        } else if (endpoint.equals("repository/getSectionDetail") || endpoint.equals("repository/getSectionDetails")) {
            String ids = endpoint.endsWith("Details") ? str(p.get("ids")) : str(p.get("id"));
            for (String id : ids.split("_")) {
                String[] c = find(chapters, id);
                if (c != null) recs.add(record("Section", "id", c[0], "name", fullName(c, books), "alias", c[3],
                        "description", c[9], "fee", String.valueOf(fee(c)), "size", String.valueOf(packet(c).length),
                        "datapackId", "dp" + c[0], "coverImagePath", c[7]));
            }
            return xml("<result>" + join(recs) + "</result>");
        } else if (endpoint.equals("repository/getDataPackageInfo")) {
            String[] c = find(chapters, str(p.get("id")));
            if (c == null) return xml("<result></result>");
            return xml("<result><DataPackage>" + el("id", "dp" + c[0]) + "<section>" + el("id", c[0])
                    + el("name", fullName(c, books)) + "</section>" + el("fileSize", String.valueOf(packet(c).length))
                    + "</DataPackage></result>");
        } else if (endpoint.equals("repository/downloadDataPackage")) {
            String[] c = find(chapters, str(p.get("id")));
            if (c == null) return http(404, "text/plain; charset=UTF-8", utf8("no such data package"));
            byte[] packet = packet(c);
            int start = (int) Math.min(Math.max(0, num(p.get("start"), 0)), packet.length);
            return http(200, "application/octet-stream", Arrays.copyOfRange(packet, start, packet.length));
        } else if (endpoint.equals("fileserver/download.do")) {
            String id = str(p.get("fileId"));
            File f = new File(dataDir, "covers/" + id + ".png");
            if (!id.matches("[A-Za-z0-9_-]+") || !f.isFile()) return http(404, "text/plain; charset=UTF-8", utf8("no such file"));
            return http(200, "image/png", Files.readAllBytes(f.toPath()));
        } else if (endpoint.equals("userserv/suggestion")) {
            String user = str(p.containsKey("username") ? p.get("username") : p.get("userName")).replaceAll("\\s", " ");
            String note = str(p.containsKey("suggesion") ? p.get("suggesion") : p.get("suggestion")).trim();
            if (note.length() == 0) return xml("<message>" + text("留言内容为空，未保存。") + "</message>");
            String line = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()) + "\t" + user + "\t"
                    + note.replace("\\", "\\\\").replace("\r", "").replace("\n", "\\n").replace("\t", " ") + "\n";
            synchronized (StubServer.class) {
                Writer w = new OutputStreamWriter(new FileOutputStream(feedbackLog, true), StandardCharsets.UTF_8);
                try { w.write(line); } finally { w.close(); }
            }
            return xml("<message>" + text("已收到您的留言（" + note.codePointCount(0, note.length()) + "字），谢谢！") + "</message>");
        } else if (endpoint.equals("userserv/client") || endpoint.equals("center/testConnection")) {
            return xml("<message>ok</message>");
        } else {
            return http(404, "text/plain; charset=UTF-8", utf8("unknown path: " + endpoint));
        }
        return listPage(recs, p);
    }

    /** List form: root > page(totalSize) > records, cut to the asked page (pageNO from 1, pageSize 15). */
    static byte[] listPage(List<String> recs, Map<String, String> p) {
        long no = Math.max(1, num(p.get("pageNO"), 1));
        long size = num(p.get("pageSize"), 15);
        if (size < 1 || size > 100) size = 15;
        int from = (int) Math.min(recs.size(), (no - 1) * size), to = (int) Math.min(recs.size(), no * size);
        return xml("<result><page totalSize=\"" + recs.size() + "\">" + join(recs.subList(from, to)) + "</page></result>");
    }

    /**
     * The data packet PageViewer/DataPacket read (big-endian): 14-byte header (bytes 0-9 zero, short
     * direction, short page count), n index entries [2 zero bytes][int page size], then the pages,
     * each [short 1][2 zero bytes][int image length][PNG bytes].
     */
    static byte[] packet(String[] chapter) throws IOException {
        List<byte[]> images = new ArrayList<byte[]>();
        for (String name : chapter[8].split(",")) {
            File f = new File(dataDir, "pages/" + name.trim() + ".png");
            if (name.trim().length() > 0 && f.isFile()) images.add(Files.readAllBytes(f.toPath()));
            else if (name.trim().length() > 0) System.err.println("StubServer: missing page image " + f);
        }
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(buf);
        out.write(new byte[10]);
        out.writeShort(chapter[6].equals("1") ? 1 : 0);
        out.writeShort(images.size());
        for (byte[] img : images) { out.writeShort(0); out.writeInt(8 + img.length); }
        for (byte[] img : images) { out.writeShort(1); out.writeShort(0); out.writeInt(img.length); out.write(img); }
        out.flush();
        return buf.toByteArray();
    }

    // ---------------------------------------------------------------- data

    /** data.txt read afresh for every request: kind -> rows of fields (padded with ""). */
    static Map<String, List<String[]>> load() throws IOException {
        Map<String, List<String[]>> m = new HashMap<String, List<String[]>>();
        for (String line : Files.readAllLines(new File(dataDir, "data.txt").toPath(), StandardCharsets.UTF_8)) {
            line = line.replace("\uFEFF", "");
            if (line.trim().length() == 0 || line.startsWith("#")) continue;
            String[] f = line.split("\t", -1);
            String[] row = new String[Math.max(10, f.length - 1)];
            for (int i = 0; i < row.length; i++) row[i] = i + 1 < f.length ? f[i + 1].trim() : "";
            if (!m.containsKey(f[0].trim())) m.put(f[0].trim(), new ArrayList<String[]>());
            m.get(f[0].trim()).add(row);
        }
        return m;
    }

    static List<String[]> rows(Map<String, List<String[]>> d, String kind) {
        return d.containsKey(kind) ? d.get(kind) : new ArrayList<String[]>();
    }

    /** Chapter by its id or by its packet id (dp + chapter id). */
    static String[] find(List<String[]> rows, String id) {
        for (String[] r : rows) if (r[0].length() > 0 && (r[0].equals(id) || ("dp" + r[0]).equals(id))) return r;
        return null;
    }

    static String fullName(String[] chapter, List<String[]> books) {
        for (String[] b : books) if (b[0].equals(chapter[1])) return b[2] + " " + chapter[2];
        return chapter[2];
    }

    static int fee(String[] chapter) {
        return (int) Math.max(0, num(chapter[4], 0));
    }

    // ---------------------------------------------------------------- XML and HTTP helpers

    static String record(String tag, String... kv) {
        StringBuilder sb = new StringBuilder("<").append(tag).append('>');
        for (int i = 0; i + 1 < kv.length; i += 2) sb.append(el(kv[i], kv[i + 1]));
        return sb.append("</").append(tag).append('>').toString();
    }

    static String el(String tag, String value) {
        return "<" + tag + ">" + text(value) + "</" + tag + ">";
    }

    /**
     * The client takes a leaf's value from its first text child, so text needing escapes goes whole
     * into one CDATA section; empty text gives <x></x> (never <x/>, which the client cannot read).
     */
    static String text(String s) {
        if (s == null || s.length() == 0) return "";
        if (s.indexOf('<') < 0 && s.indexOf('&') < 0 && s.indexOf('>') < 0) return s;
        return "<![CDATA[" + s.replace("]]>", "]] >") + "]]>";
    }

    static String join(List<String> parts) {
        StringBuilder sb = new StringBuilder();
        for (String s : parts) sb.append(s);
        return sb.toString();
    }

    static byte[] xml(String doc) {
        return http(200, "text/xml; charset=UTF-8", utf8(XML_HEAD + doc));
    }

    static byte[] http(int code, String type, byte[] body) {
        String reason = code == 200 ? "OK" : code == 404 ? "Not Found" : "Internal Server Error";
        byte[] head = ("HTTP/1.1 " + code + " " + reason + "\r\nContent-Type: " + type + "\r\nContent-Length: "
                + body.length + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1);
        byte[] all = Arrays.copyOf(head, head.length + body.length);
        System.arraycopy(body, 0, all, head.length, body.length);
        return all;
    }

    static byte[] utf8(String s) {
        return s.getBytes(StandardCharsets.UTF_8);
    }

    static String str(String s) {
        return s == null ? "" : s;
    }

    static long num(String s, long def) {
        try { return Long.parseLong(str(s).trim()); } catch (NumberFormatException e) { return def; }
    }

    /** Adds name=value pairs of a query or form body (later keys override earlier ones). */
    static void parseForm(String form, Map<String, String> into) {
        for (String pair : form.split("&")) {
            if (pair.length() == 0) continue;
            int eq = pair.indexOf('=');
            into.put(decode(eq < 0 ? pair : pair.substring(0, eq)), eq < 0 ? "" : decode(pair.substring(eq + 1)));
        }
    }

    static String decode(String s) {
        try { return URLDecoder.decode(s, "UTF-8"); } catch (Exception e) { return s; }
    }

    static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        int b;
        while ((b = in.read()) != -1 && b != '\n') if (line.size() < 16384) line.write(b);
        if (b == -1 && line.size() == 0) return null;
        String s = new String(line.toByteArray(), StandardCharsets.ISO_8859_1);
        return s.endsWith("\r") ? s.substring(0, s.length() - 1) : s;
    }

    /** Body by Content-Length (plus bytes already there) or chunked; none otherwise. */
    static byte[] readBody(InputStream in, Map<String, String> headers) throws IOException {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        if ("chunked".equalsIgnoreCase(str(headers.get("transfer-encoding")))) {
            for (long n; (n = Long.parseLong(str(readLine(in)).split(";")[0].trim(), 16)) > 0; readLine(in)) copy(in, body, n);
            for (String t = readLine(in); t != null && t.length() > 0; t = readLine(in)) { } // trailers
        } else {
            copy(in, body, Math.min(num(headers.get("content-length"), 0), 1 << 20));
            // The client counts chars, not bytes, in Content-Length; take bytes already sent too.
            while (in.available() > 0 && body.size() < (1 << 20)) body.write(in.read());
        }
        return body.toByteArray();
    }

    static void copy(InputStream in, OutputStream out, long n) throws IOException {
        for (int b; n > 0 && (b = in.read()) != -1; n--) out.write(b);
    }
}
