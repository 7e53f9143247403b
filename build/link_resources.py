#!/usr/bin/env python3
"""Links the app's resources with Debian's aapt (v1) for Robolectric, run by Maven before compiling.

- unzips each AAR that Maven resolved (target/aar/main.txt, test.txt): classes.jar and libs/*.jar into
  target/aar/classes (test-only AARs: target/aar/test-classes), res/ into the aapt run;
- pins every id of the first commit's R classes with a public.xml, links one resource table for the app
  and every library package into target/aar/resources.ap_ and their R sources into
  target/generated-sources/r, and fails if an id differs from the committed R classes;
- aapt v1 wants type 0x01 to be attr, the committed R has anim there: anim is linked at a free type id,
  then the two type ids are swapped in the table, in the compiled XML and in the R sources;
- writes com/android/tools/test_config.properties, by which Robolectric loads the table.
"""
import os, re, shutil, struct, subprocess, sys, zipfile

TARGET = sys.argv[1]
ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
MAIN = os.path.join(ROOT, "src", "main")
AAR = os.path.join(TARGET, "aar")
GEN = os.path.join(TARGET, "generated-sources", "r")
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
APK = os.path.join(AAR, "resources.ap_")
COMMITTED_R = ["com/milavia/noor/R.java", "androidx/lifecycle/viewmodel/savedstate/R.java"]
ATTR, FREE = 0x01, 0x02  # anim belongs at 0x01, where aapt must have attr; 0x02 is free


def jars_and_res(listing, classes):
    res, packages = [], []
    with open(listing) as f:
        paths = [p for p in f.read().strip().split(os.pathsep) if p]
    os.makedirs(classes, exist_ok=True)
    for path in paths:
        out = os.path.join(AAR, "x", os.path.basename(path)[:-4])
        shutil.rmtree(out, ignore_errors=True)
        with zipfile.ZipFile(path) as z:
            z.extractall(out)
        for dirpath, _, names in os.walk(out):
            for jar in [n for n in names if n.endswith(".jar")]:  # classes.jar and libs/*.jar
                with zipfile.ZipFile(os.path.join(dirpath, jar)) as z:
                    z.extractall(classes, [n for n in z.namelist() if not n.startswith("META-INF")])
        res_dir = os.path.join(out, "res")
        if os.path.isdir(res_dir) and os.listdir(res_dir):
            for dirpath, _, names in os.walk(res_dir):
                for name in names:
                    if name.endswith(".xml") and os.path.basename(dirpath).startswith("values"):
                        fixed = os.path.join(dirpath, name)
                        with open(fixed, encoding="utf-8") as f:
                            text = f.read()
                        # aapt v1 reads <item type="id"/> but not <id/>; both are the same resource
                        text = re.sub(r"<id name=(\"[^\"]*\")\s*/>", r'<item type="id" name=\1/>', text)
                        with open(fixed, "w", encoding="utf-8") as f:
                            f.write(text)
            res.append(res_dir)
            with open(os.path.join(out, "AndroidManifest.xml"), encoding="utf-8") as f:
                packages.append(re.search(r'package="([^"]+)"', f.read()).group(1))
    return res, packages


def r_ids(path):
    """{(type, name): id} of an R.java source."""
    ids, kind = {}, None
    with open(path) as f:
        for line in f:
            m = re.search(r"class (\w+) \{", line)
            if m:
                kind = m.group(1)
            m = re.search(r"int (\w+) ?= ?(0x[0-9a-fA-F]+|\d+);", line)
            if m and kind:
                ids[(kind, m.group(1))] = int(m.group(2), 0)
    return ids


def swap_id(value):
    kind = (value >> 16) & 0xff
    if value >> 24 == 0x7f and kind in (ATTR, FREE):
        return (value & 0xff00ffff) | ((FREE if kind == ATTR else ATTR) << 16)
    return value


def swap_words(data, start=0):
    """Swaps the two type ids in every aligned 32-bit resource reference."""
    out = bytearray(data)
    for i in range(start, len(out) - 3, 4):
        value = struct.unpack_from("<I", out, i)[0]
        if value >> 24 == 0x7f:
            struct.pack_into("<I", out, i, swap_id(value))
    return out


def swap_table(data):
    out = swap_words(data)
    pos = struct.unpack_from("<H", out, 2)[0]
    while pos < len(out):  # the package chunks
        kind, header, size = struct.unpack_from("<HHI", out, pos)
        if kind == 0x0200:
            types = pos + struct.unpack_from("<I", out, pos + 268)[0]
            end = types + struct.unpack_from("<I", out, types + 4)[0]
            utf8 = struct.unpack_from("<I", out, types + 16)[0] & 0x100
            a, b = [b"\4\4" + n + b"\0" if utf8 else b"\4\0" + n.decode().encode("utf-16-le") + b"\0\0"
                    for n in (b"attr", b"anim")]
            i, j = out.find(a, types, end), out.find(b, types, end)  # same length: swap the names
            out[i:i + len(a)], out[j:j + len(b)] = b, a
            chunk = pos + header
            while chunk < pos + size:  # type spec and type chunks carry the type id in their 9th byte
                ckind, _, csize = struct.unpack_from("<HHI", out, chunk)
                if ckind in (0x0201, 0x0202) and out[chunk + 8] in (ATTR, FREE):
                    out[chunk + 8] = FREE if out[chunk + 8] == ATTR else ATTR
                chunk += csize
        pos += size
    return bytes(out)


def aapt(res, packages, public, apk=None):
    shutil.rmtree(GEN, ignore_errors=True)
    os.makedirs(GEN)
    args = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--non-constant-id", "-M",
            os.path.join(MAIN, "AndroidManifest.xml"), "-I", FRAMEWORK, "-J", GEN,
            "--extra-packages", ":".join(packages), "-A", os.path.join(MAIN, "assets")]
    for d in ([public] if public else []) + [os.path.join(MAIN, "res")] + res:
        args += ["-S", d]
    if apk:
        args += ["-F", apk]
    subprocess.run(args, check=True)


def main():
    res, packages = jars_and_res(os.path.join(AAR, "main.txt"), os.path.join(AAR, "classes"))
    with open(os.path.join(AAR, "main.txt")) as f:
        main_aars = set(f.read().strip().split(os.pathsep))
    with open(os.path.join(AAR, "test.txt")) as f:
        test_only = [p for p in f.read().strip().split(os.pathsep) if p and p not in main_aars]
    with open(os.path.join(AAR, "test-only.txt"), "w") as f:
        f.write(os.pathsep.join(test_only))
    jars_and_res(os.path.join(AAR, "test-only.txt"), os.path.join(AAR, "test-classes"))

    aapt(res, packages, None)
    defined = set(r_ids(os.path.join(GEN, COMMITTED_R[0])))
    committed = {}
    for path in COMMITTED_R:
        committed.update(r_ids(os.path.join(MAIN, "java", path)))
    public = os.path.join(AAR, "public-res")
    os.makedirs(os.path.join(public, "values"), exist_ok=True)
    with open(os.path.join(public, "values", "public.xml"), "w") as f:
        f.write("<resources>\n")
        for (kind, name), value in sorted(committed.items()):
            if (kind, name) in defined:
                f.write('    <public type="%s" name="%s" id="0x%08x"/>\n' % (kind, name, swap_id(value)))
                if kind == "id":  # an id that only a layout's @+id makes can't be pinned alone
                    f.write('    <item type="id" name="%s"/>\n' % name)
        f.write("</resources>\n")
    aapt(res, packages, public, APK)

    with zipfile.ZipFile(APK) as z:
        entries = [(i, z.read(i)) for i in z.infolist()]
    with zipfile.ZipFile(APK, "w") as z:
        for info, data in entries:
            if info.filename == "resources.arsc":
                data = swap_table(data)
            elif info.filename.endswith(".xml") and data[:2] == b"\x03\x00":
                data = swap_words(data, 8)
            z.writestr(info, data)
    for dirpath, _, names in os.walk(GEN):
        for name in names:
            path = os.path.join(dirpath, name)
            with open(path) as f:
                text = f.read()
            text = re.sub(r"0x7f0[12][0-9a-f]{4}", lambda m: "0x%08x" % swap_id(int(m.group(0), 16)), text)
            with open(path, "w") as f:
                f.write(text)
    for path in COMMITTED_R:
        if not os.path.exists(os.path.join(GEN, path)):
            continue
        linked = r_ids(os.path.join(GEN, path))
        for key, value in r_ids(os.path.join(MAIN, "java", path)).items():
            if key in linked and linked[key] != value:
                sys.exit("%s: %s.%s is 0x%08x in the table, 0x%08x in R.java" % (path, key[0], key[1],
                                                                                 linked[key], value))
        os.remove(os.path.join(GEN, path))

    config = os.path.join(TARGET, "test-classes", "com", "android", "tools")
    os.makedirs(config, exist_ok=True)
    with open(os.path.join(config, "test_config.properties"), "w") as f:
        f.write("android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_merged_assets=%s\n"
                "android_custom_package=com.milavia.noor\n"
                % (APK, os.path.join(MAIN, "AndroidManifest.xml"), os.path.join(MAIN, "assets")))


main()
