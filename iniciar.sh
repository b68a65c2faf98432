#!/bin/sh
# Starts the app: the central service stand-in, then SismaLP in Robolectric
# (src/test/java/br/com/selsaren/LP/IniciarApp.java), which follows the start to the screen it
# lands on, prints that screen's texts and writes its picture to target/tela.png.
set -e
cd "$(dirname "$0")"
mvn -B -q test-compile
# Central service stand-in on 127.0.0.1:8085, the app's default server (uncomment once stubs/server is on main):
# java -cp target/classes server.ServidorCentral 8085 stubs/server/data & trap 'kill $!' EXIT
mvn -B -q surefire:test -Dtest=IniciarApp
