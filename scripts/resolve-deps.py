#!/usr/bin/env python3
"""Resolves the libraries' whole dependency closure once, newest version wins (as Gradle does),
and writes it as explicit dependencies (type aar or jar, no transitive resolution) into
libs/pom.xml between the DEPS markers. Maven cannot do this itself: Gradle-made POMs name AAR
dependencies without their type. Run it by hand after changing libs/top-level.txt."""
import re, sys, urllib.request, xml.etree.ElementTree as ET
from functools import lru_cache

REPO = "https://repo.maven.apache.org/maven2"
ROOT = __file__.rsplit("/", 2)[0]
NS = "{http://maven.apache.org/POM/4.0.0}"


@lru_cache(None)
def fetch(g, a, v, ext="pom"):
    url = f"{REPO}/{g.replace('.', '/')}/{a}/{v}/{a}-{v}.{ext}"
    try:
        with urllib.request.urlopen(url) as r:
            return r.read()
    except Exception as e:
        sys.exit(f"{url}: {e}")


def t(e, name):
    x = e.find(NS + name)
    return x.text.strip() if x is not None and x.text else None


@lru_cache(None)
def served(g, a, v):
    """The version itself, or, where the mirror lacks it, the nearest newer one it serves."""
    try:
        fetch(g, a, v)
        return v
    except SystemExit:
        meta = urllib.request.urlopen(f"{REPO}/{g.replace('.', '/')}/{a}/maven-metadata.xml").read().decode()
        have = sorted(re.findall(r"<version>([^<]+)</version>", meta), key=vkey)
        newer = [h for h in have if vkey(h) >= vkey(v)]
        print(f"{g}:{a}:{v} not served, taking", (newer or have)[0], file=sys.stderr)
        return (newer or have)[0]


def vkey(v):
    return [int(p) if p.isdigit() else -1 for p in re.split(r"[.\-]", v)]


def clean(v):
    m = re.match(r"^[\[(]([^,\])]*)", v or "")
    return m.group(1) if m else v


@lru_cache(None)
def model(g, a, v):
    """(packaging, properties, managed versions, dependencies) of a POM, parents and BOMs applied."""
    root = ET.fromstring(fetch(g, a, v))
    props, managed = {}, {}
    parent = root.find(NS + "parent")
    if parent is not None:
        _, pp, pm, _ = model(t(parent, "groupId"), t(parent, "artifactId"), t(parent, "version"))
        props.update(pp); managed.update(pm)
    props.update({"project.version": v, "project.groupId": g, "pom.version": v,
                  "project.parent.version": t(parent, "version") if parent is not None else v})
    pe = root.find(NS + "properties")
    for p in (pe if pe is not None else []):
        props[p.tag.replace(NS, "")] = (p.text or "").strip()

    def sub(s):
        for _ in range(5):
            s = re.sub(r"\$\{([^}]+)\}", lambda m: props.get(m.group(1), m.group(0)), s or "")
        return s
    dm = root.find(f"{NS}dependencyManagement/{NS}dependencies")
    for d in (dm if dm is not None else []):
        dg, da, dv = sub(t(d, "groupId")), sub(t(d, "artifactId")), sub(t(d, "version"))
        if t(d, "scope") == "import":
            managed.update(model(dg, da, clean(dv))[2])
        else:
            managed[(dg, da)] = clean(dv)
    deps = []
    de = root.find(f"{NS}dependencies")
    for d in (de if de is not None else []):
        if t(d, "scope") in ("test", "provided", "system") or t(d, "optional") == "true":
            continue
        dg, da = sub(t(d, "groupId")), sub(t(d, "artifactId"))
        dv = clean(sub(t(d, "version"))) or managed.get((dg, da))
        deps.append((dg, da, dv and served(dg, da, dv)))
    return sub(t(root, "packaging")) or "jar", props, managed, deps


# Classes the Android platform itself provides (android-all on the class path): never from a jar.
PLATFORM = {("org.json", "json")}
# Old support-library artifacts that androidx replaces (Gradle's Jetifier would rewrite them): their
# resources clash with androidx appcompat's at link time. Never pulled in.
SUPERSEDED = {("com.android.support", "appcompat-v7")}


def main():
    wanted = {}
    for line in open(f"{ROOT}/libs/top-level.txt"):
        line = line.split("#")[0].strip()
        if line:
            g, a, v = line.split(":")
            wanted[(g, a)] = v
    pinned = set(wanted)
    changed = True
    while changed:
        changed = False
        for (g, a), v in list(wanted.items()):
            for dg, da, dv in model(g, a, v)[3]:
                if (dg, da) in SUPERSEDED:
                    continue
                if not dv:
                    print("no version:", g, a, "->", dg, da, file=sys.stderr); continue
                cur = wanted.get((dg, da))
                if cur is None or ((dg, da) not in pinned and vkey(dv) > vkey(cur)):
                    wanted[(dg, da)] = dv; changed = True
    out = []
    for (g, a), v in sorted(wanted.items()):
        pk = model(g, a, v)[0]
        typ = "aar" if pk.startswith("aar") else "jar"  # one POM says aar.asc
        if pk == "pom" or (g, a) in PLATFORM:
            continue
        out.append(f"    <dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version>"
                   f"<type>{typ}</type><exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId>"
                   f"</exclusion></exclusions></dependency>")
    pom = open(f"{ROOT}/libs/pom.xml").read()
    pom = re.sub(r"(<!-- DEPS -->\n).*?(\s*<!-- /DEPS -->)", lambda m: m.group(1) + "\n".join(out) + "\n" + m.group(2).lstrip("\n"),
                 pom, flags=re.S)
    open(f"{ROOT}/libs/pom.xml", "w").write(pom)
    print(len(out), "artifacts")


main()
