// Stands in for the desktop program's configuration engine (pdl.IDTConfigUI): it holds a product
// model read from a file, applies each command to it without any rule solving, and answers with the
// whole model in the text format that ObdaVia.RAStateExchange reads.
package host;

import com.ms.com.IStream;
import com.ms.com.IUnknown;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Vector;

import pdl.IDTConfigUI;

public class ConfigEngine implements IDTConfigUI
{
  // One section of the model: a [PG...] header, or none for the top-level lines, and its
  // key=value lines in file order.
  static class Section
  {
    String sHeader;
    String[] parts;
    Vector<String[]> lines = new Vector<String[]>();

    Section(String sHeader)
    {
      this.sHeader = sHeader;
      parts = (sHeader == null) ? new String[0] : sHeader.split("\\.");
    }

    Section copy()
    {
      Section s = new Section(sHeader);
      for (String[] line : lines)
        s.lines.add(new String[] { line[0], line[1] });
      return s;
    }

    // The first line of the key, or null when the section has none.
    String[] line(String sKey)
    {
      for (String[] line : lines)
        if (line[0].equals(sKey))
          return line;
      return null;
    }

    // The value of the key, or "" when the section has no such line.
    String get(String sKey)
    {
      String[] line = line(sKey);
      return (line == null) ? "" : line[1];
    }

    boolean has(String sKey)
    {
      return line(sKey) != null;
    }

    void set(String sKey, String sValue)
    {
      String[] line = line(sKey);
      if (line == null)
        lines.add(new String[] { sKey, sValue });
      else
        line[1] = sValue;
    }
  }

  Vector<Section> m_fileState = new Vector<Section>();
  Vector<Section> m_model;
  HashMap<String, String> m_context = new HashMap<String, String>();
  String m_sStatus;
  String m_sMessage;
  // Every command received, in order.
  public Vector<String> m_vCommands = new Vector<String>();

  public ConfigEngine(String sModelFile) throws IOException
  {
    Section sec = new Section(null);
    m_fileState.add(sec);
    BufferedReader in = new BufferedReader(new FileReader(sModelFile));
    String sLine;
    while ((sLine = in.readLine()) != null) {
      sLine = sLine.trim();
      int nEq = sLine.indexOf('=');
      if (sLine.startsWith("[") && sLine.endsWith("]")) {
        sec = new Section(sLine.substring(1, sLine.length() - 1));
        m_fileState.add(sec);
      } else if (nEq > 0)
        sec.lines.add(new String[] { sLine.substring(0, nEq).trim(), sLine.substring(nEq + 1).trim() });
    }
    in.close();
    m_model = copyOf(m_fileState);
  }

  static Vector<Section> copyOf(Vector<Section> model)
  {
    Vector<Section> v = new Vector<Section>();
    for (Section s : model)
      v.add(s.copy());
    return v;
  }

  static Vector<String> list(String sList)
  {
    Vector<String> v = new Vector<String>();
    for (String s : sList.split(","))
      if (s.trim().length() > 0)
        v.add(s.trim());
    return v;
  }

  public synchronized IUnknown XCommand(String sCmd)
  {
    m_vCommands.add(sCmd);
    HashMap<String, String> args = new HashMap<String, String>();
    for (String sPart : sCmd.split("&")) {
      int nEq = sPart.indexOf('=');
      if (nEq > 0)
        args.put(URLDecoder.decode(sPart.substring(0, nEq), StandardCharsets.UTF_8),
            URLDecoder.decode(sPart.substring(nEq + 1), StandardCharsets.UTF_8));
    }
    String sTarget = args.get("tar");
    String sValue = args.containsKey("val") ? args.get("val") : "";
    m_sStatus = "success";
    m_sMessage = "";
    switch (String.valueOf(args.get("cmd"))) {
      case "init":
        break;
      case "select":
        select(sTarget, true);
        break;
      case "unselect":
        select(sTarget, false);
        break;
      case "setQty":
        setQty(sTarget, sValue);
        break;
      case "setVal":
        Section attr = find(3, sTarget);
        if (attr == null)
          m_sStatus = "badReq";
        else
          attr.set("val", sValue);
        break;
      case "reset":
        m_model = copyOf(m_fileState);
        break;
      case "validate":
        validate(String.valueOf(args.get("PID")));
        break;
      case "accept":
      case "cancel":
      case "edit":
        // Here the desktop program would close the dialog or open the enum's own configuration.
        System.out.println("engine: " + sCmd + " PID=" + pid());
        break;
      default:
        m_sStatus = "badReq";
    }
    Section top = m_model.get(0);
    top.set("status", m_sStatus);
    top.set("message", m_sMessage);
    top.set("PID", pid());
    top.set("state", isComplete() ? "complete" : "incomplete");
    return new Reply(write());
  }

  // The first section of that depth (PG.group.attribute is 3, PG.group.attribute.enum is 4)
  // whose last part is the name.
  Section find(int nDepth, String sName)
  {
    for (Section s : m_model)
      if (s.parts.length == nDepth && s.parts[nDepth - 1].equals(sName))
        return s;
    return null;
  }

  // The attribute section an enum section sits under.
  Section attributeOf(Section en)
  {
    String sHeader = en.sHeader.substring(0, en.sHeader.lastIndexOf('.'));
    for (Section s : m_model)
      if (sHeader.equals(s.sHeader))
        return s;
    return null;
  }

  void select(String sEnum, boolean bSelect)
  {
    Section en = find(4, sEnum);
    Section attr = (en == null) ? null : attributeOf(en);
    if (attr == null) {
      m_sStatus = "badReq";
      return;
    }
    if (list(attr.get("immut")).contains(sEnum)) {
      m_sStatus = "immutableViolation";
      return;
    }
    Vector<String> selected = list(attr.get("select"));
    if (!bSelect)
      selected.remove(sEnum);
    else if (!"selectMultiple".equals(attr.get("UIStyle"))) {
      selected.clear();
      selected.add(sEnum);
    } else if (!selected.contains(sEnum))
      selected.add(sEnum);
    attr.set("select", String.join(",", selected));
  }

  void setQty(String sEnum, String sQty)
  {
    int nQty;
    try {
      nQty = Integer.parseInt(sQty);
    } catch (NumberFormatException e) {
      nQty = -1;
    }
    if (nQty < 0) {
      m_sStatus = "badReq";
      return;
    }
    select(sEnum, nQty > 0);
    if (m_sStatus.equals("success"))
      find(4, sEnum).set("qty", String.valueOf(nQty));
  }

  void validate(String sPID)
  {
    Vector<Section> coded = new Vector<Section>();
    for (String sPiece : sPID.split("-")) {
      Section en = null;
      for (Section s : m_model)
        if (coded(s) && s.get("PIDCode").equals(sPiece)) {
          en = s;
          break;
        }
      if (en == null) {
        m_sStatus = "badReq";
        // Quoted, so the leading space survives the reader's trim.
        m_sMessage = "\" No option has the catalog code " + sPiece + "\"";
        return;
      }
      coded.add(en);
    }
    for (Section s : m_model) {
      Section attr = coded(s) ? attributeOf(s) : null;
      if (attr != null)
        attr.set("select", "");
    }
    for (Section en : coded)
      select(en.parts[3], true);
  }

  // An enum section with a PID code of its own.
  static boolean coded(Section s)
  {
    return s.parts.length == 4 && s.get("PIDCode").length() > 0;
  }

  boolean isSelected(Section en)
  {
    Section attr = attributeOf(en);
    return attr != null && list(attr.get("select")).contains(en.parts[3]);
  }

  // The PID codes of the selected enums, in file order.
  String pid()
  {
    Vector<String> codes = new Vector<String>();
    for (Section s : m_model)
      if (coded(s) && isSelected(s))
        codes.add(s.get("PIDCode"));
    return String.join("-", codes);
  }

  // Complete when every visible attribute that is not selectMultiple has a selection or a value.
  boolean isComplete()
  {
    for (Section s : m_model) {
      boolean bVisible = !s.has("vi") || s.get("vi").equals("y");
      if (s.parts.length == 3 && bVisible && !"selectMultiple".equals(s.get("UIStyle"))
          && list(s.get("select")).isEmpty() && s.get("val").length() == 0)
        return false;
    }
    return true;
  }

  byte[] write()
  {
    StringBuilder sb = new StringBuilder();
    for (Section s : m_model) {
      if (s.sHeader != null)
        sb.append('[').append(s.sHeader).append("]\n");
      for (String[] line : s.lines)
        sb.append(line[0]).append('=').append(line[1]).append('\n');
    }
    return sb.toString().getBytes();
  }

  public synchronized String GetContextString(String sName)
  {
    return m_context.get(sName);
  }

  public synchronized void SaveContextString(String sName, String sValue)
  {
    m_context.put(sName, sValue);
  }

  public synchronized void RemoveAllContextVars()
  {
    m_context.clear();
  }

  public int DoModal(IUnknown owner, int nReserved)
  {
    return 0;
  }

  // The reply: an IStream over the bytes of the written model.
  static class Reply implements IStream
  {
    byte[] m_data;
    int m_nPos = 0;

    Reply(byte[] data)
    {
      m_data = data;
    }

    public synchronized int read(byte[] buf, int nOff, int nLen)
    {
      if (m_nPos >= m_data.length)
        return -1;
      int n = Math.min(nLen, m_data.length - m_nPos);
      System.arraycopy(m_data, m_nPos, buf, nOff, n);
      m_nPos += n;
      return n;
    }
  }
}
