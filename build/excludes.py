#!/usr/bin/env python3
"""Finds the first-commit files that don't compile yet and writes them as the compiler's excludes in pom.xml.

Compiles src/main/java + stubs/java + R with javac (class path as build/check.sh takes it), drops every file with
an error, and compiles again until what is left compiles; so nothing kept needs an excluded file.
    build/excludes.py          (run `mvn -B test-compile` once before, for target/cp.txt and the AARs)
"""
import glob, os, re, subprocess, sys, tempfile

base = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
src = os.path.join(base, 'src/main/java')
work = tempfile.mkdtemp(prefix='excl.')

def run(cmd, **kw):
    return subprocess.run(cmd, capture_output=True, text=True, **kw)

cp = open(os.path.join(base, 'target/cp.txt')).read().strip().split(':')
cp += glob.glob(base + '/target/aars/main/*/classes.jar') + glob.glob(base + '/target/aars/main/*/libs/*.jar')
res, pkgs = ['-S', base + '/src/main/res'], set()
for d in sorted(glob.glob(base + '/target/aars/main/*/')):
    if os.path.isdir(d + 'res') and os.listdir(d + 'res'):
        res += ['-S', d + 'res']
    if os.path.exists(d + 'R.txt') and os.path.getsize(d + 'R.txt'):
        pkgs.add(re.search(r'package="([^"]+)"', open(d + 'AndroidManifest.xml').read()).group(1))
os.makedirs(work + '/r')
r = run(['aapt', 'package', '-f', '-m', '--auto-add-overlay', '-M', base + '/src/main/AndroidManifest.xml'] + res +
        ['-I', '/usr/share/android-framework-res/framework-res.apk', '-J', work + '/r', '--extra-packages', ':'.join(sorted(pkgs))])
if r.returncode:
    sys.exit('aapt failed:\n' + r.stderr)

fixed = [f for root in ('stubs/java',) for f in glob.glob(os.path.join(base, root, '**/*.java'), recursive=True)]
fixed += glob.glob(work + '/r/**/*.java', recursive=True)
files = set(glob.glob(src + '/**/*.java', recursive=True))
excluded = set()
while True:
    with open(work + '/files', 'w') as f:
        f.write('\n'.join(sorted(files - excluded) + fixed))
    r = run(['javac', '-nowarn', '-encoding', 'UTF-8', '--release', '17', '-proc:none', '-Xmaxerrs', '100000',
             '-d', work + '/out', '-cp', ':'.join(cp), '@' + work + '/files'])
    bad = set(re.findall(r'^(/\S+\.java):\d+: error:', r.stdout + r.stderr, re.M))
    if not bad:
        break
    outside = bad - files
    if outside:
        sys.exit('errors outside src/main/java:\n' + '\n'.join(sorted(outside)) + '\n' + (r.stdout + r.stderr)[-3000:])
    excluded |= bad
    print(f'{len(excluded)} excluded, {len(files) - len(excluded)} compile so far', file=sys.stderr)

rel = sorted(os.path.relpath(f, src) for f in excluded)
pom = open(os.path.join(base, 'pom.xml')).read()
lines = ''.join(f'            <exclude>{p}</exclude>\n' for p in rel) or ''
pom = re.sub(r'(<excludes>\n\s*<!--[^\n]*-->\n).*?(\s*</excludes>)', lambda m: m.group(1) + lines.rstrip('\n') + m.group(2), pom, flags=re.S)
open(os.path.join(base, 'pom.xml'), 'w').write(pom)
print(f'{len(rel)} of {len(files)} files excluded')
